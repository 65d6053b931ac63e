/*
 * Builds the navigation actions that lead away from the series screen. Two of the actions belong
 * to this screen. ActionToPlayFragment stores detailUrl, id and type in a private map, and
 * ActionToLoginFragment stores an optional isBeingKicked flag. Each one turns its map into the
 * Bundle that is passed to the destination, and each reports its own action id. The remaining
 * factory methods forward to NavGraphDirections unchanged. Equality and hashing cover the stored
 * arguments plus the action id.
 */
package com.quadalio.xiaoyustory.series;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;

import java.util.HashMap;

/**
 * SeriesFragmentDirections
 * 音集页面的导航目录
 */
public class SeriesFragmentDirections {
  /**
   * No instances are made; only the static factories are used.
   */
  private SeriesFragmentDirections() {
  }

  /**
   * This is the only way to create ActionToPlayFragment, so every instance starts with all three
   * keys set; a null detailUrl throws IllegalArgumentException from the constructor.
   */
  @NonNull
  public static ActionToPlayFragment actionToPlayFragment(@NonNull String detailUrl, int id, int type) {
    return new ActionToPlayFragment(detailUrl, id, type);
  }

  /**
   * The returned action has no isBeingKicked entry; call setBeingKicked on it to add one.
   */
  @NonNull
  public static ActionToLoginFragment actionToLoginFragment() {
    return new ActionToLoginFragment();
  }

  /**
   * This and each following static method pass their arguments to NavGraphDirections and return
   * its result as is.
   */
  @NonNull
  public static NavGraphDirections.ActionPlayFragment toPlayFragment(@NonNull String detailUrl, int id, int type) {
    return NavGraphDirections.toPlayFragment(detailUrl, id, type);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    return NavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static NavDirections toCollectionFragment() {
    return NavGraphDirections.toCollectionFragment();
  }

  @NonNull
  public static NavDirections toMineFragment() {
    return NavGraphDirections.toMineFragment();
  }

  @NonNull
  public static NavDirections toHistoryFragment() {
    return NavGraphDirections.toHistoryFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionLoginFragment toLoginFragment() {
    return NavGraphDirections.toLoginFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionLoginFragmentPopUpToHome toLoginFragmentPopUpToHome() {
    return NavGraphDirections.toLoginFragmentPopUpToHome();
  }

  public static class ActionToPlayFragment implements NavDirections {
    /**
     * Holds detailUrl as a String, and id and type as boxed Integers, under their argument names.
     */
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();
    private ActionToPlayFragment(@NonNull String detailUrl, int id, int type) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detailUrl", detailUrl);
      this.arguments.put("id", id);
      this.arguments.put("type", type);
    }

    @NonNull
    public ActionToPlayFragment setDetailUrl(@NonNull String detailUrl) {
      // Rejects null the same way the constructor does, and returns this so setters chain; for
      // example, actionToPlayFragment(url, 1, 2).setType(3) ends with type 3.
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detailUrl", detailUrl);
      return this;
    }

    @NonNull
    public ActionToPlayFragment setId(int id) {
      // Autoboxes the value and overwrites the one set by the constructor.
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    public ActionToPlayFragment setType(int type) {
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each containsKey check holds for every instance, because the constructor puts all three
      // keys; the Bundle keys match the map keys.
      if (arguments.containsKey("detailUrl")) {
        String detailUrl = (String) arguments.get("detailUrl");
          __result.putString("detailUrl", detailUrl);
      }
      if (arguments.containsKey("id")) {
        // Only int values are ever stored under "id" and "type", so this unboxing never sees null.
        int id = (Integer) arguments.get("id");
        __result.putInt("id", id);
      }
      if (arguments.containsKey("type")) {
        int type = (Integer) arguments.get("type");
          __result.putInt("type", type);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDetailUrl() {
      return (String) arguments.get("detailUrl");
    }

    @SuppressWarnings("unchecked")
    public int getId() {
      // The key is always set to an int, so the auto-unboxing never sees null.
      return (Integer) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public int getType() {
      return (Integer) arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToPlayFragment that = (ActionToPlayFragment) object;
      // For each argument, key presence is compared before its value, and the action id is
      // compared last.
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
      // Worked: for a detailUrl hashing to 0, id 5 and type 2, the steps give 31, then 966, then
      // 29948, and finally 928388 plus the action id.
      result = 31 * result + (getDetailUrl() != null ? getDetailUrl().hashCode() : 0);
      result = 31 * result + getId();
      result = 31 * result + getType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSeriesFragmentToPlayFragment(actionId=" + getActionId() + "){"
          + "detailUrl=" + getDetailUrl()
          + ", id=" + getId()
          + ", type=" + getType()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of this action in the navigation graph; equals, hashCode and toString all
      // include it.
      return R.id.action_seriesFragment_to_playFragment;
    }
  }

  public static class ActionToLoginFragment implements NavDirections {
    /**
     * Stays empty until setBeingKicked is called, so getArguments returns an empty Bundle before
     * that.
     */
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();
    private ActionToLoginFragment() {
    }

    @NonNull
    public ActionToLoginFragment setBeingKicked(boolean beingKicked) {
      // Stored boxed under "isBeingKicked"; calling this again overwrites the earlier value.
      this.arguments.put("isBeingKicked", beingKicked);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isBeingKicked")) {
        // Only setBeingKicked writes this key, and it always writes a boolean, so the unboxing
        // never sees null.
        boolean isBeingKicked = (Boolean) arguments.get("isBeingKicked");
        __result.putBoolean("isBeingKicked", isBeingKicked);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean isBeingKicked() {
      // Until setBeingKicked is called, the map holds no entry, and the graph's default false is
      // returned. equals, hashCode and toString all call it.
      return Boolean.TRUE.equals(arguments.get("isBeingKicked"));
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToLoginFragment that = (ActionToLoginFragment) object;
      // Presence counts here: an action after setBeingKicked(false) is not equal to a fresh one,
      // even though both report false.
      if (arguments.containsKey("isBeingKicked") != that.arguments.containsKey("isBeingKicked")) {
        return false;
      }
      if (isBeingKicked() != that.isBeingKicked()) {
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
      // Worked: the first step gives 32 for true or 31 for false, so the result is 992 or 961 plus
      // the action id.
      result = 31 * result + (isBeingKicked() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSeriesFragmentToLoginFragment(actionId=" + getActionId() + "){"
          + "isBeingKicked=" + isBeingKicked()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_seriesFragment_to_loginFragment;
    }
  }
}
