/*
 * Builds navigation directions from the secondary classify screen: two local actions with their
 * own argument holders, and shortcuts that forward to NavGraphDirections for global destinations.
 * Each local action keeps its arguments in a HashMap keyed by argument name, and getArguments
 * copies them into a Bundle when the NavController navigates. Constructors are private, so
 * instances come only from the static factories, which take every required argument up front.
 */
package com.quadalio.xiaoyustory.classify.secondary;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.entity.ProgramBean;

import java.io.Serializable;
import java.util.HashMap;

public class SecondaryClassifyDirections {
  private SecondaryClassifyDirections() {
  }

  @NonNull
  public static ToPlayAction actionToPlay(@NonNull String detailUrl, int id, int type) {
    return new ToPlayAction(detailUrl, id, type);
  }

  @NonNull
  public static ToSeriesAction actionToSeries(@NonNull ProgramBean programBean) {
    return new ToSeriesAction(programBean);
  }

  /**
   * Unlike actionToPlay, this returns the graph-level action, so navigation uses the global action
   * id instead of the id tied to this screen; the three arguments are the same.
   */
  @NonNull
  public static NavGraphDirections.ActionPlayFragment actionToPlayGlobal(@NonNull String detailUrl,
      int id, int type) {
    return NavGraphDirections.toPlayFragment(detailUrl, id, type);
  }

  @NonNull
  public static NavDirections actionToSearch() {
    return NavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static NavDirections actionToCollection() {
    return NavGraphDirections.toCollectionFragment();
  }

  @NonNull
  public static NavDirections actionToMine() {
    return NavGraphDirections.toMineFragment();
  }

  @NonNull
  public static NavDirections actionToHistory() {
    return NavGraphDirections.toHistoryFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionLoginFragment actionToLogin() {
    return NavGraphDirections.toLoginFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionLoginFragmentPopUpToHome actionToLoginPopUpToHome() {
    return NavGraphDirections.toLoginFragmentPopUpToHome();
  }

  /**
   * Carries a single ProgramBean to the series destination.
   */
  public static class ToSeriesAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToSeriesAction(@NonNull ProgramBean programBean) {
      // @NonNull is not enforced at runtime, so null is rejected here, and the key is always
      // present after construction.
      if (programBean == null) {
        throw new IllegalArgumentException("Argument \"programBean\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programBean", programBean);
    }

    @NonNull
    public ToSeriesAction setProgramBean(@NonNull ProgramBean programBean) {
      if (programBean == null) {
        throw new IllegalArgumentException("Argument \"programBean\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programBean", programBean);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("programBean")) {
        ProgramBean programBean = (ProgramBean) this.arguments.get("programBean");
        // The bean is stored as Parcelable when its class implements Parcelable, otherwise as
        // Serializable; a null bean takes the Parcelable branch because casting null succeeds for
        // any type. If ProgramBean implemented neither, the failure would appear only here, when
        // arguments are read, not at construction.
        if (Parcelable.class.isAssignableFrom(ProgramBean.class) || programBean == null) {
          __outBundle.putParcelable("programBean", Parcelable.class.cast(programBean));
        } else if (Serializable.class.isAssignableFrom(ProgramBean.class)) {
          __outBundle.putSerializable("programBean", Serializable.class.cast(programBean));
        } else {
          throw new UnsupportedOperationException(ProgramBean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @NonNull
    public ProgramBean getProgramBean() {
      return (ProgramBean) this.arguments.get("programBean");
    }

    @Override
    public boolean equals(Object object) {
      // Actions are equal when key presence matches, the beans are equal by ProgramBean.equals or
      // are both null, and the action ids match; the getClass check rejects every other
      // NavDirections type.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToSeriesAction that = (ToSeriesAction) object;
      if (this.arguments.containsKey("programBean") != that.arguments.containsKey("programBean")) {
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
      // Folds the bean hash and the action id with the usual 31 multiplier, consistent with
      // equals; for example, a null bean gives 31*(31*1+0)+actionId = 961+actionId.
      int result = 1;
      result = 31 * result + (getProgramBean() != null ? getProgramBean().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSecondaryClassifyFragmentToSeriesFragment(actionId=" + getActionId() + "){"
          + "programBean=" + getProgramBean()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_secondaryClassifyFragment_to_seriesFragment;
    }
  }

  /**
   * Carries the detail URL plus the integer id and type to the play destination.
   */
  public static class ToPlayAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * id and type are boxed into the map as Integer and unboxed by getId and getType, so those
     * getters rely on this constructor having set all three keys.
     */
    private ToPlayAction(@NonNull String detailUrl, int id, int type) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detailUrl", detailUrl);
      this.arguments.put("id", id);
      this.arguments.put("type", type);
    }

    @NonNull
    public ToPlayAction setDetailUrl(@NonNull String detailUrl) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detailUrl", detailUrl);
      return this;
    }

    /**
     * No range check: any int, including zero or a negative value, is stored as given.
     */
    @NonNull
    public ToPlayAction setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    public ToPlayAction setType(int type) {
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Each argument is copied only if its key is present; because the constructor sets all
      // three, the Bundle always gets detailUrl, id and type.
      if (this.arguments.containsKey("detailUrl")) {
        String detailUrl = (String) this.arguments.get("detailUrl");
        __outBundle.putString("detailUrl", detailUrl);
      }
      if (this.arguments.containsKey("id")) {
        int id = (int) this.arguments.get("id");
        __outBundle.putInt("id", id);
      }
      if (this.arguments.containsKey("type")) {
        int type = (int) this.arguments.get("type");
        __outBundle.putInt("type", type);
      }
      return __outBundle;
    }

    @NonNull
    public String getDetailUrl() {
      return (String) this.arguments.get("detailUrl");
    }

    public int getId() {
      return (int) this.arguments.get("id");
    }

    public int getType() {
      return (int) this.arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToPlayAction that = (ToPlayAction) object;
      if (this.arguments.containsKey("detailUrl") != that.arguments.containsKey("detailUrl")) {
        return false;
      }
      if (getDetailUrl() != null ? !getDetailUrl().equals(that.getDetailUrl()) : that.getDetailUrl() != null) {
        return false;
      }
      if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != that.getId()) {
        return false;
      }
      if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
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
      // Folds detailUrl, id, type and the action id in that order; with URL hash h, id 5 and type
      // 2 the result is 31*(31*(31*(31+h)+5)+2)+actionId, and int overflow wraps silently.
      int result = 1;
      result = 31 * result + (getDetailUrl() != null ? getDetailUrl().hashCode() : 0);
      result = 31 * result + getId();
      result = 31 * result + getType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSecondaryClassifyFragmentToPlayFragment(actionId=" + getActionId() + "){"
          + "detailUrl=" + getDetailUrl()
          + ", id=" + getId()
          + ", type=" + getType()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_secondaryClassifyFragment_to_playFragment;
    }
  }
}
