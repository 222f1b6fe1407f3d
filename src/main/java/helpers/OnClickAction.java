package helpers;

import android.view.View;

/** Click listener whose work goes in performClick. */
public abstract class OnClickAction implements View.OnClickListener {

    public abstract void performClick(View v);

    @Override
    public void onClick(View v) {
        performClick(v);
    }
}
