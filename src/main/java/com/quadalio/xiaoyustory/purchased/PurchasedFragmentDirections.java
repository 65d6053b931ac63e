/*
 * Builds navigation actions out of the purchased screen: one action class to the play fragment
 * that stores detailUrl, id and type in a map and turns them into a Bundle, plus static helpers
 * that hand off to the shared NavGraphDirections for the play, search, collection, mine, history
 * and login destinations.
 */
package com.quadalio.xiaoyustory.purchased;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;

import java.util.HashMap;

public class PurchasedFragmentDirections {
  /**
   * Private constructor: only the static factories are used.
   */
  private PurchasedFragmentDirections() {
  }

  @NonNull
  public static ActionPurchasedToPlayFragment actionToPlayFragment(@NonNull String detailUrl,
      int id, int type) {
    // Local action tied to R.id.action_purchased_to_playFragment, unlike
    // actionToPlayFragmentDirection below, which builds the graph-wide play action from the same
    // three arguments.
    return new ActionPurchasedToPlayFragment(detailUrl, id, type);
  }

  @NonNull
  public static NavGraphDirections.ActionPlayFragment actionToPlayFragmentDirection(@NonNull String detailUrl,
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

  public static class ActionPurchasedToPlayFragment implements NavDirections {
    /**
     * Holds all three arguments under their bundle keys; the constructor fills every key, so the
     * getters below never meet a missing entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionPurchasedToPlayFragment(@NonNull String detailUrl, int id, int type) {
      // Rejects null at runtime as well, since @NonNull alone is not enforced; the setter repeats
      // this check.
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detailUrl", detailUrl);
      this.arguments.put("id", id);
      this.arguments.put("type", type);
    }

    @NonNull
    public ActionPurchasedToPlayFragment setDetailUrl(@NonNull String detailUrl) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detailUrl", detailUrl);
      // Setters return this so calls can be chained, e.g. actionToPlayFragment(url, 3,
      // 1).setType(2).
      return this;
    }

    @NonNull
    public ActionPurchasedToPlayFragment setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    public ActionPurchasedToPlayFragment setType(int type) {
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so callers may change it without touching this action;
      // each key is copied only when present, which here is always.
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("detailUrl")) {
        String detailUrl = (String) arguments.get("detailUrl");
        __outArgs.putString("detailUrl", detailUrl);
      }
      if (arguments.containsKey("id")) {
        int id = (int) arguments.get("id");
        __outArgs.putInt("id", id);
      }
      if (arguments.containsKey("type")) {
        int type = (int) arguments.get("type");
        __outArgs.putInt("type", type);
      }
      return __outArgs;
    }

    @Override
    public int getActionId() {
      return R.id.action_purchased_to_playFragment;
    }

    @NonNull
    public String getDetailUrl() {
      return (String) arguments.get("detailUrl");
    }

    public int getId() {
      return (int) arguments.get("id");
    }

    public int getType() {
      return (int) arguments.get("type");
    }

    /**
     * Equal only when detailUrl, id, type and the action id all match; getActionId() is a
     * constant, so that last check never separates two instances.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPurchasedToPlayFragment that = (ActionPurchasedToPlayFragment) object;
      if (arguments.containsKey("detailUrl") != that.arguments.containsKey("detailUrl")) {
        return false;
      }
      // The null check on both sides keeps this from throwing, although the constructor and setter
      // already refuse null.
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
      // A 31-multiplier hash over the same fields that equals compares, so equal actions hash
      // alike; a null detailUrl with id 2 and type 1 gives 31, then 963, then 29854 before the
      // action id is folded in.
      int result = 1;
      result = 31 * result + (getDetailUrl() != null ? getDetailUrl().hashCode() : 0);
      result = 31 * result + getId();
      result = 31 * result + getType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The output reads ActionPurchasedToPlayFragment(actionId=<id>){detailUrl=..., id=...,
      // type=...}.
      return "ActionPurchasedToPlayFragment(actionId=" + getActionId() + "){"
          + "detailUrl=" + getDetailUrl()
          + ", id=" + getId()
          + ", type=" + getType()
          + "}";
    }
  }
}
