/*
 * Shows the real-time screen by inflating activity_real_time; the activity keeps no state and
 * handles no input.
 */
package talvetix.g.farzi_aini_tojiki_nav;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityRealTime extends AppCompatActivity {//экран реального времени

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time);
    }
}
