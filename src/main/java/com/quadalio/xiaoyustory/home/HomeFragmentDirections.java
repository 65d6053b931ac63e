/*
 * Builds the navigation actions that lead away from the home screen. Actions without arguments
 * wrap a fixed action id in ActionOnlyNavDirections. The series, play and H5 actions are small
 * classes that keep their arguments in a HashMap keyed by argument name, offer chainable setters,
 * and copy the map into a Bundle when getArguments is called. The toAlt methods return what
 * NavGraphDirections builds. For the argument-carrying actions, equals and hashCode combine every
 * stored argument with the action id, so two actions with the same id and the same arguments
 * compare equal.
 */
package com.quadalio.xiaoyustory.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.NavGraphDirections;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.entity.ProgramBean;

import java.io.Serializable;
import java.util.HashMap;

public class HomeFragmentDirections {
  /**
   * The private constructor keeps the class from being instantiated; every action comes from a
   * static method.
   */
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections toClassifyFragment() {
    // An ActionOnlyNavDirections carries the action id alone, so its getArguments returns an empty
    // Bundle.
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_classifyFragment);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_searchFragment);
  }

  @NonNull
  public static NavDirections toCollectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_collectionFragment);
  }

  @NonNull
  public static NavDirections toHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_historyFragment);
  }

  @NonNull
  public static NavDirections toMineFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_mineFragment);
  }

  @NonNull
  public static NavDirections toSmallQuestionFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_smallQuestionFragment);
  }

  @NonNull
  public static HomeFragmentDirections.ToSeriesFragmentAction toSeriesFragment(
      @NonNull ProgramBean programBean) {
    // The constructor rejects a null programBean with IllegalArgumentException, since @NonNull
    // alone is not enforced at run time.
    return new HomeFragmentDirections.ToSeriesFragmentAction(programBean);
  }

  @NonNull
  public static HomeFragmentDirections.ToPlayFragmentAction toPlayFragment(
      @NonNull String detailUrl, int id, int type) {
    // Only detailUrl is checked for null; id and type are plain ints stored without any range
    // check.
    return new HomeFragmentDirections.ToPlayFragmentAction(detailUrl, id, type);
  }

  @NonNull
  public static HomeFragmentDirections.ToH5FragrantAction toH5Fragment(@NonNull String detailUrl) {
    return new HomeFragmentDirections.ToH5FragrantAction(detailUrl);
  }

  /**
   * The toAlt methods delegate to NavGraphDirections. The destination is the one named in each
   * delegated call.
   */
  @NonNull
  public static NavGraphDirections.ActionPlayFragment toAltPlayFragment(@NonNull String detailUrl,
      int id, int type) {
    return NavGraphDirections.toPlayFragment(detailUrl, id, type);
  }

  @NonNull
  public static NavDirections toAltSearchFragment() {
    return NavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static NavDirections toAltCollectionFragment() {
    return NavGraphDirections.toCollectionFragment();
  }

  @NonNull
  public static NavDirections toAltMineFragment() {
    return NavGraphDirections.toMineFragment();
  }

  @NonNull
  public static NavDirections toAltHistoryFragment() {
    return NavGraphDirections.toHistoryFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionLoginFragment toAltLoginFragment() {
    return NavGraphDirections.toLoginFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionLoginFragmentPopUpToHome toAltLoginFragmentPopUpToHome() {
    return NavGraphDirections.toLoginFragmentPopUpToHome();
  }

  public static class ToSeriesFragmentAction implements NavDirections {
    /**
     * Raw map from argument name to value. The same names become the Bundle keys in getArguments,
     * so a destination has to read its arguments under exactly these strings.
     */
    private final HashMap arguments = new HashMap();

    private ToSeriesFragmentAction(@NonNull ProgramBean programBean) {
      // Validation happens here as well as in setProgramBean, so no instance ever holds a null
      // programBean.
      if (programBean == null) {
        throw new IllegalArgumentException("Argument \"programBean\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("programBean", programBean);
      }
    }

    @NonNull
    public HomeFragmentDirections.ToSeriesFragmentAction setProgramBean(
        @NonNull ProgramBean programBean) {
      if (programBean == null) {
        throw new IllegalArgumentException("Argument \"programBean\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("programBean", programBean);
        // Returns the same instance so setter calls can be chained; the earlier programBean is
        // overwritten, not kept.
        return this;
      }
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores programBean, so this branch runs for every instance.
      if (this.arguments.containsKey("programBean")) {
        ProgramBean programBean = (ProgramBean) this.arguments.get("programBean");
        // The Bundle method is picked by the declared class, not the instance. If ProgramBean
        // implements Parcelable, the value is put as a Parcelable, and a null value also takes
        // this path because casting null always succeeds. Otherwise ProgramBean must be
        // Serializable. A class that is neither throws UnsupportedOperationException here, when
        // the arguments are read, rather than when the action is built.
        if (Parcelable.class.isAssignableFrom(ProgramBean.class) || programBean == null) {
          __result.putParcelable("programBean", Parcelable.class.cast(programBean));
        } else {
          if (!Serializable.class.isAssignableFrom(ProgramBean.class)) {
            throw new UnsupportedOperationException(ProgramBean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }

          __result.putSerializable("programBean", Serializable.class.cast(programBean));
        }
      }

      return __result;
    }

    @NonNull
    public ProgramBean getProgramBean() {
      // The cast holds because only ProgramBean values are ever stored under this key.
      return (ProgramBean) this.arguments.get("programBean");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (object != null && this.getClass() == object.getClass()) {
        HomeFragmentDirections.ToSeriesFragmentAction that = (HomeFragmentDirections.ToSeriesFragmentAction) object;
        // Two actions are equal only if three things hold: both hold the key or both lack it,
        // their programBean values are equal by equals (two nulls count as equal), and their
        // action ids match.
        if (this.arguments.containsKey("programBean") != that.arguments.containsKey("programBean")) {
          return false;
        } else if (this.getProgramBean() != null ? !this.getProgramBean().equals(that.getProgramBean()) : that.getProgramBean() != null) {
          return false;
        } else {
          return this.getActionId() == that.getActionId();
        }
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier hash over the bean and the action id. A null bean counts as 0,
      // giving 31 * 31 + actionId = 961 + actionId.
      int result1 = 31 * result + (this.getProgramBean() != null ? this.getProgramBean().hashCode() : 0);
      result = 31 * result1 + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToSeriesFragment(actionId=" + this.getActionId() + "){programBean=" + this.getProgramBean() + "}";
    }

    @Override
    public int getActionId() {
      // The id is a constant, so every instance of this class navigates along the same action.
      return R.id.action_homeFragment_to_seriesFragment;
    }
  }

  public static class ToPlayFragmentAction implements NavDirections {

    private final HashMap arguments = new HashMap();

    /**
     * Validates detailUrl before storing anything, so a failed call throws before the map is
     * filled. id and type are boxed to Integer when put into the map.
     */
    private ToPlayFragmentAction(@NonNull String detailUrl, int id, int type) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("detailUrl", detailUrl);
        this.arguments.put("id", id);
        this.arguments.put("type", type);
      }
    }

    @NonNull
    public HomeFragmentDirections.ToPlayFragmentAction setDetailUrl(@NonNull String detailUrl) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("detailUrl", detailUrl);
        return this;
      }
    }

    @NonNull
    public HomeFragmentDirections.ToPlayFragmentAction setId(int id) {
      // Overwrites the stored id and returns this for chaining; setType below works the same way.
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    public HomeFragmentDirections.ToPlayFragmentAction setType(int type) {
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("detailUrl")) {
        __result.putString("detailUrl", (String) this.arguments.get("detailUrl"));
      }

      if (this.arguments.containsKey("id")) {
        // The stored Integer is unboxed by putInt; the constructor always sets id and type, so the
        // value is never missing.
        __result.putInt("id", (Integer) this.arguments.get("id"));
      }

      if (this.arguments.containsKey("type")) {
        __result.putInt("type", (Integer) this.arguments.get("type"));
      }

      return __result;
    }

    @NonNull
    public String getDetailUrl() {
      return (String) this.arguments.get("detailUrl");
    }

    public int getId() {
      // Unboxes the stored Integer; this cannot meet a null because the constructor puts both id
      // and type.
      return (Integer) this.arguments.get("id");
    }

    public int getType() {
      return (Integer) this.arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (object != null && this.getClass() == object.getClass()) {
        HomeFragmentDirections.ToPlayFragmentAction that = (HomeFragmentDirections.ToPlayFragmentAction) object;
        // Fields are compared in the order detailUrl, id, type, then action id. For each field,
        // key presence is checked before the value, and the first difference returns false.
        if (this.arguments.containsKey("detailUrl") != that.arguments.containsKey("detailUrl")) {
          return false;
        } else if (this.getDetailUrl() != null ? !this.getDetailUrl().equals(that.getDetailUrl()) : that.getDetailUrl() != null) {
          return false;
        } else if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
          return false;
        } else if (this.getId() != that.getId()) {
          return false;
        } else if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
          return false;
        } else if (this.getType() != that.getType()) {
          return false;
        } else {
          return this.getActionId() == that.getActionId();
        }
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      byte result = 1;
      // Folds detailUrl, id, type and the action id with multiplier 31. For a null detailUrl, id 5
      // and type 2: 31 * 1 + 0 = 31, then 31 * 31 + 5 = 966, then 31 * 966 + 2 = 29948, and the
      // result is 31 * 29948 + actionId = 928388 + actionId. Larger values wrap around as int
      // arithmetic does.
      int result1 = 31 * result + (this.getDetailUrl() != null ? this.getDetailUrl().hashCode() : 0);
      result1 = 31 * result1 + this.getId();
      result1 = 31 * result1 + this.getType();
      result1 = 31 * result1 + this.getActionId();
      return result1;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToPlayFragment(actionId=" + this.getActionId() + "){detailUrl=" + this.getDetailUrl() + ", id=" + this.getId() + ", type=" + this.getType() + "}";
    }

    @Override
    public int getActionId() {
      // Fixed action id shared by every play action built from the home screen.
      return R.id.action_homeFragment_to_playFragment;
    }
  }

  public static class ToH5FragrantAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Same null rule as the play action: a null detailUrl throws before the map is filled.
     */
    private ToH5FragrantAction(@NonNull String detailUrl) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("detailUrl", detailUrl);
      }
    }

    @NonNull
    public HomeFragmentDirections.ToH5FragrantAction setDetailUrl(@NonNull String detailUrl) {
      if (detailUrl == null) {
        throw new IllegalArgumentException("Argument \"detailUrl\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("detailUrl", detailUrl);
        return this;
      }
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // detailUrl is the only argument, so the resulting Bundle holds at most one string entry.
      if (this.arguments.containsKey("detailUrl")) {
        __result.putString("detailUrl", (String) this.arguments.get("detailUrl"));
      }

      return __result;
    }

    @NonNull
    public String getDetailUrl() {
      return (String) this.arguments.get("detailUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (object != null && this.getClass() == object.getClass()) {
        HomeFragmentDirections.ToH5FragrantAction that = (HomeFragmentDirections.ToH5FragrantAction) object;
        // Equal when detailUrl matches by equals (or both are null) and the action ids are the
        // same.
        if (this.arguments.containsKey("detailUrl") != that.arguments.containsKey("detailUrl")) {
          return false;
        } else if (this.getDetailUrl() != null ? !this.getDetailUrl().equals(that.getDetailUrl()) : that.getDetailUrl() != null) {
          return false;
        } else {
          return this.getActionId() == that.getActionId();
        }
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash is 31 * (31 + urlHash) + actionId, with urlHash 0 for a null URL.
      int result1 = 31 * result + (this.getDetailUrl() != null ? this.getDetailUrl().hashCode() : 0);
      result = 31 * result1 + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToH5Fragrant(actionId=" + this.getActionId() + "){detailUrl=" + this.getDetailUrl() + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_h5Fragrant;
    }
  }
}
