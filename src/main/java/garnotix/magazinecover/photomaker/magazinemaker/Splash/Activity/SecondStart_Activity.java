/*
 * Shows the start layout and leaves all navigation to a single start button.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Splash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.magazinecover.photomaker.magazinemaker.Activity.Home_Activity;
import garnotix.magazinecover.photomaker.magazinemaker.R;

/**
 * Launcher screen. Its start button opens Home_Activity, whose back opens this screen again.
 */
public class SecondStart_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_start_activity);

        findViewById(R.id.start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap pushes a new Home_Activity. This screen is not finished, so it stays
                // beneath Home_Activity in the back stack.
                startActivity(new Intent(SecondStart_Activity.this, Home_Activity.class));
            }
        });
    }
}
