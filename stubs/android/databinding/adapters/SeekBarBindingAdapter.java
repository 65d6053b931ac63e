// Stands in for the data binding adapters library (android.databinding.adapters): android:progress.
package android.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {
    public static void setProgress(SeekBar view, int progress) {
        view.setProgress(progress);
    }
}
