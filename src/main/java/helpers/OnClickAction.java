package helpers;

import android.view.View;

/** A click listener whose subclasses put the action in performClick. */
public abstract class OnClickAction implements View.OnClickListener {

    public abstract void performClick(View v);

    @Override
    public void onClick(View v) {
        performClick(v);
    }
}
