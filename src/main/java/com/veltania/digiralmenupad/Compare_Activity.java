package com.veltania.digiralmenupad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.veltania.fragments.Compare_One;
import com.veltania.fragments.Compare_Two;

/**
 * Side-by-side comparison: Compare_One shows the item of the "itemId_one" extra on the left and
 * Compare_Two searches for the second item on the right. Both fragments read the extra from this
 * activity's intent.
 */
public class Compare_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.compare_left, new Compare_One())
                    .add(R.id.compare_right, new Compare_Two())
                    .commit();
        }
    }

    /**
     * android:onClick of the fragments' close buttons resolves on the activity; it closes the
     * comparison as Compare_Two.crossButtonAction does.
     */
    public void crossButtonAction(View view) {
        finish();
    }
}
