/*
 * Builds the navigation actions that start from the history screen. Only the play action has its
 * own class here. ActionToPlayFragment keeps detailUrl, id and type in a map, offers chained
 * setters, and copies the map into a Bundle with matching keys when navigation asks for arguments.
 * Its action id is the history-to-play action, while actionToPlayFragmentTarget returns the
 * graph-level play action with the same arguments.
 */
package com.quadalio.xiaoyustory.history;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;

import java.util.HashMap;

/**
 * Navigation directions from the history screen. All actions except the play action delegate to
 * NavGraphDirections. The private constructor leaves only static use.
 */
public class HistoryFragmentDirections {
  private HistoryFragmentDirections() {
  }

  @NonNull
  public static ActionToPlayFragment actionToPlayFragment(@NonNull String detailUrl, int id,
      int type) {
    return new ActionToPlayFragment(detailUrl, id, type);
  }

  /**
   * Takes the same three arguments as actionToPlayFragment, but the object comes from
   * NavGraphDirections and carries that class's action id instead of
   * R.id.action_historyFragment_to_playFragment.
   */
  @NonNull
  public static NavGraphDirections.ActionPlayFragment actionToPlayFragmentTarget(@NonNull String detailUrl, int id,
      int type) {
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

  public static class ActionToPlayFragment implements NavDirections {
    /**
     * A raw map from argument name to value. The constructor fills all three keys and nothing
     * removes them, so every containsKey check below is true for any instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionToPlayFragment(@NonNull String detailUrl, int id, int type) {
      // Enforces the non-null contract at runtime, since the @NonNull annotation alone does not
      // stop a null argument.
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detailUrl", detailUrl);
      this.arguments.put("id", id);
      this.arguments.put("type", type);
    }

    /**
     * Each setter returns this, so several can be chained before the action is passed to navigate.
     */
    @NonNull
    public ActionToPlayFragment setDetailUrl(@NonNull String detailUrl) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detailUrl", detailUrl);
      return this;
    }

    @NonNull
    public ActionToPlayFragment setId(int id) {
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
      // Keys are copied one at a time with typed put methods, so the receiving screen reads
      // detailUrl as a String and id and type as ints.
      Bundle __result = new Bundle();
      if (arguments.containsKey("detailUrl")) {
        String detailUrl = (String) arguments.get("detailUrl");
        __result.putString("detailUrl", detailUrl);
      }
      if (arguments.containsKey("id")) {
        // The cast unboxes the stored Integer. It would throw on a null value, but the constructor
        // and setters only store ints under this key.
        int id = (int) arguments.get("id");
        __result.putInt("id", id);
      }
      if (arguments.containsKey("type")) {
        int type = (int) arguments.get("type");
        __result.putInt("type", type);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_historyFragment_to_playFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDetailUrl() {
      return (String) arguments.get("detailUrl");
    }

    @SuppressWarnings("unchecked")
    public int getId() {
      return (int) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public int getType() {
      return (int) arguments.get("type");
    }

    /**
     * Two actions are equal when they have the same keys, equal detailUrl strings, the same id and
     * type, and the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToPlayFragment that = (ActionToPlayFragment) object;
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
      // This expands to 923521 + 29791*h + 961*id + 31*type + actionId, where h is detailUrl's
      // hash and the sum wraps on int overflow. For example, id 7 adds 6727 and type 4 adds 124.
      result = 31 * result + (getDetailUrl() != null ? getDetailUrl().hashCode() : 0);
      result = 31 * result + getId();
      result = 31 * result + getType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label names the history-to-play action rather than the simple class name.
      return "ActionHistoryFragmentToPlayFragment(actionId=" + getActionId() + "){"
        + "detailUrl=" + getDetailUrl()
        + ", id=" + getId()
        + ", type=" + getType()
        + "}";
    }
  }
}
