/*
 * Builds the navigation actions that search code passes to the Navigation component. Two action
 * types carry arguments: the static factory calls a private constructor that rejects a null
 * reference, the arguments go into a map, and `getArguments()` copies them into a fresh `Bundle`
 * when navigation happens. The other static methods forward to `NavGraphDirections` for graph-wide
 * destinations. Actions stay mutable through their chained setters and compare by value, using
 * their arguments plus their action id.
 */
package com.quadalio.xiaoyustory.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.entity.ProgramBean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; the private constructor below stops anyone creating an instance.
 */
public class SearchFragmentDirections {
  private SearchFragmentDirections() {
  }

  /**
   * Throws `IllegalArgumentException` for a null `programBean`, because the check runs in the
   * action's constructor.
   */
  @NonNull
  public static ActionSearchToSeriesFragment actionToSeriesFragment(
      @NonNull ProgramBean programBean) {
    return new ActionSearchToSeriesFragment(programBean);
  }

  /**
   * `id` and `type` are plain ints, so any value is accepted; only `detailUrl` is checked for
   * null.
   */
  @NonNull
  public static ActionSearchToPlayFragment actionToPlayFragment(@NonNull String detailUrl, int id,
      int type) {
    return new ActionSearchToPlayFragment(detailUrl, id, type);
  }

  /**
   * Takes the same arguments as `actionToPlayFragment` but returns the graph-level action from
   * `NavGraphDirections`, not this file's `ActionSearchToPlayFragment`, so its action id comes
   * from that class.
   */
  @NonNull
  public static NavGraphDirections.ActionPlayFragment actionToPlayFragmentDirect(
      @NonNull String detailUrl, int id, int type) {
    return NavGraphDirections.toPlayFragment(detailUrl, id, type);
  }

  /**
   * This method and the ones after it carry no arguments of their own and simply return the
   * matching `NavGraphDirections` action.
   */
  @NonNull
  public static NavDirections actionToSearchFragment() {
    return NavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static NavDirections actionToCollectionFragment() {
    return NavGraphDirections.toCollectionFragment();
  }

  @NonNull
  public static NavDirections actionToMineFragment() {
    return NavGraphDirections.toMineFragment();
  }

  @NonNull
  public static NavDirections actionToHistoryFragment() {
    return NavGraphDirections.toHistoryFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionLoginFragment actionToLoginFragment() {
    return NavGraphDirections.toLoginFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionLoginFragmentPopUpToHome actionToLoginFragmentPopUpToHome() {
    return NavGraphDirections.toLoginFragmentPopUpToHome();
  }

  /**
   * Every instance holds the "programBean" key, because the constructor and the only setter are
   * the only writers and both put it.
   */
  public static class ActionSearchToSeriesFragment implements NavDirections {
    /**
     * A raw map stores the values as `Object`, so each getter casts back to the declared type.
     */
    private final HashMap arguments = new HashMap();

    private ActionSearchToSeriesFragment(@NonNull ProgramBean programBean) {
      // `@NonNull` is only an annotation, so null is rejected at runtime here.
      if (programBean == null) {
        throw new IllegalArgumentException("Argument \"programBean\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programBean", programBean);
    }

    @NonNull
    public ActionSearchToSeriesFragment setProgramBean(@NonNull ProgramBean programBean) {
      if (programBean == null) {
        throw new IllegalArgumentException("Argument \"programBean\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programBean", programBean);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new `Bundle` is built on every call, so changing a returned bundle does not alter the
      // action's own arguments.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("programBean")) {
        ProgramBean programBean = (ProgramBean) arguments.get("programBean");
        // The branch depends on the declared class `ProgramBean`, not on the runtime object. A
        // null value also takes the `Parcelable` path, because casting null is allowed.
        if (Parcelable.class.isAssignableFrom(ProgramBean.class) || programBean == null) {
          __outBundle.putParcelable("programBean", Parcelable.class.cast(programBean));
        } else if (Serializable.class.isAssignableFrom(ProgramBean.class)) {
          __outBundle.putSerializable("programBean", Serializable.class.cast(programBean));
        } else {
          // Reached only if `ProgramBean` implements neither interface, and then navigation fails
          // when the arguments are read.
          throw new UnsupportedOperationException(ProgramBean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ProgramBean getProgramBean() {
      // Never null in practice, since every write to this key passed a null check.
      return (ProgramBean) arguments.get("programBean");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSearchToSeriesFragment that = (ActionSearchToSeriesFragment) object;
      // Equality checks that the key is present on both sides, then compares the values
      // null-safely, then compares the action id.
      if (arguments.containsKey("programBean") != that.arguments.containsKey("programBean")) {
        return false;
      }
      if (getProgramBean() != null ? !getProgramBean().equals(that.getProgramBean()) : that.getProgramBean() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hash example with a null bean: result goes 1, then 31×1+0 = 31, then 31×31+actionId =
      // 961+actionId.
      result = 31 * result + (getProgramBean() != null ? getProgramBean().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchFragmentToSeriesFragment(actionId=" + getActionId() + "){"
          + "programBean=" + getProgramBean()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id must match an action in the navigation graph resources, or `navigate` cannot
      // resolve it.
      return R.id.action_searchFragment_to_seriesFragment;
    }
  }

  /**
   * The constructor puts all three keys ("detailUrl", "id", "type"), so every instance holds each
   * of them.
   */
  public static class ActionSearchToPlayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSearchToPlayFragment(@NonNull String detailUrl, int id, int type) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detailUrl", detailUrl);
      // `id` and `type` are autoboxed to `Integer` here and unboxed by the getters.
      this.arguments.put("id", id);
      this.arguments.put("type", type);
    }

    @NonNull
    public ActionSearchToPlayFragment setDetailUrl(@NonNull String detailUrl) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detailUrl", detailUrl);
      return this;
    }

    /**
     * No validation is done; negative or zero values are stored as given.
     */
    @NonNull
    public ActionSearchToPlayFragment setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    public ActionSearchToPlayFragment setType(int type) {
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each argument is copied with a typed put under the same key name it has in the map.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("detailUrl")) {
        String detailUrl = (String) arguments.get("detailUrl");
        __outBundle.putString("detailUrl", detailUrl);
      }
      if (arguments.containsKey("id")) {
        // Unboxing cannot meet a missing key, because the constructor always stores one.
        int id = (Integer) arguments.get("id");
        __outBundle.putInt("id", id);
      }
      if (arguments.containsKey("type")) {
        int type = (Integer) arguments.get("type");
        __outBundle.putInt("type", type);
      }
      return __outBundle;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getDetailUrl() {
      return (String) arguments.get("detailUrl");
    }

    /**
     * Unboxes the stored `Integer`; the key is always present from construction.
     */
    @SuppressWarnings("unchecked")
    public int getId() {
      return (Integer) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public int getType() {
      return (Integer) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSearchToPlayFragment that = (ActionSearchToPlayFragment) object;
      // Fields are compared in order: detailUrl, id, type, then the action id; the first
      // difference returns false.
      if (arguments.containsKey("detailUrl") != that.arguments.containsKey("detailUrl")) {
        return false;
      }
      if (getDetailUrl() != null ? !getDetailUrl().equals(that.getDetailUrl()) : that.getDetailUrl() != null) {
        return false;
      }
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != that.getId()) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != that.getType()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDetailUrl() != null ? getDetailUrl().hashCode() : 0);
      // Example with a null `detailUrl`, id 5 and type 1: the hash goes 1, 31, 31×31+5 = 966,
      // 966×31+1 = 29947, then 29947×31+actionId = 928357+actionId.
      result = 31 * result + getId();
      result = 31 * result + getType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchFragmentToPlayFragment(actionId=" + getActionId() + "){"
          + "detailUrl=" + getDetailUrl()
          + ", id=" + getId()
          + ", type=" + getType()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed for this class, so two instances differ only in their arguments.
      return R.id.action_searchFragment_to_playFragment;
    }
  }
}
