/*
 * Carries the single required ProgramBean argument for the series screen, moving it between a
 * navigation Bundle and typed access. fromBundle checks the bundle entry and copies it into a
 * private map, getProgramBean reads it back, and toBundle writes it out again as a Parcelable or
 * Serializable value. Builder fills its own map, and build copies that map into a new instance, so
 * later Builder changes do not reach instances already built. equals, hashCode and toString all
 * read through the same map.
 */
package com.quadalio.xiaoyustory.series;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import androidx.navigation.NavArgs;

import com.quadalio.xiaoyustory.entity.ProgramBean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * SeriesFragmentArgs class for retrieving navigation arguments
 * 该类用于检索导航参数
 */
public class SeriesFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name, and "programBean" is the only key used; it is a raw HashMap, so every
   * read needs a cast.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();
  /**
   * Called only by fromBundle, which fills the map itself after construction.
   */
  private SeriesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SeriesFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so the caller's map, such as a Builder's, stays separate from this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SeriesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SeriesFragmentArgs __result = new SeriesFragmentArgs();
    // Setting the class loader lets the bundle find the app's own classes when it unpacks a
    // parcelled ProgramBean.
    bundle.setClassLoader(SeriesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("programBean")) {
      // The check is on the class, not on the value, so it has the same outcome on every call; the
      // value is then read with the untyped get and cast.
      if (Parcelable.class.isAssignableFrom(ProgramBean.class) || Serializable.class.isAssignableFrom(ProgramBean.class)) {
        ProgramBean programBean = (ProgramBean) bundle.get("programBean");

        // A present key holding null is rejected with IllegalArgumentException, the same exception
        // type as a missing key but with a different message.
        if (programBean == null) {
          throw new IllegalArgumentException("Argument \"programBean\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("programBean", programBean);
      } else {
        throw new UnsupportedOperationException(ProgramBean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"programBean\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ProgramBean getProgramBean() {
    // Every construction path stores a non-null value under this key, so this returns non-null.
    return (ProgramBean) arguments.get("programBean");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("programBean")) {
      ProgramBean programBean = (ProgramBean) arguments.get("programBean");
      // A null value takes the Parcelable branch because casting null never fails; a non-null
      // value of a class that is not Parcelable falls through to the Serializable branch.
      if (Parcelable.class.isAssignableFrom(ProgramBean.class) || programBean == null) {
        __result.putParcelable("programBean", Parcelable.class.cast(programBean));
      } else if (Serializable.class.isAssignableFrom(ProgramBean.class)) {
        __result.putSerializable("programBean", Serializable.class.cast(programBean));
      } else {
        throw new UnsupportedOperationException(ProgramBean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SeriesFragmentArgs that = (SeriesFragmentArgs) object;
    // Presence of the key is compared first, then the values themselves with equals.
    if (arguments.containsKey("programBean") != that.arguments.containsKey("programBean")) {
      return false;
    }
    if (getProgramBean() != null ? !getProgramBean().equals(that.getProgramBean()) : that.getProgramBean() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked: 31 * 1 plus the bean's hash, so a bean hashing to 10 gives 41, and a null bean gives
    // 31.
    result = 31 * result + (getProgramBean() != null ? getProgramBean().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SeriesFragmentArgs{"
        + "programBean=" + getProgramBean()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull ProgramBean programBean) {
      if (programBean == null) {
        throw new IllegalArgumentException("Argument \"programBean\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programBean", programBean);
    }

    /**
     * Copies the original's map, so setters called on this builder leave the original unchanged.
     */
    public Builder(SeriesFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SeriesFragmentArgs build() {
      SeriesFragmentArgs result = new SeriesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setProgramBean(@NonNull ProgramBean programBean) {
      if (programBean == null) {
        throw new IllegalArgumentException("Argument \"programBean\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value and returns this, so calls can be chained before build.
      this.arguments.put("programBean", programBean);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProgramBean getProgramBean() {
      return (ProgramBean) arguments.get("programBean");
    }
  }
}
