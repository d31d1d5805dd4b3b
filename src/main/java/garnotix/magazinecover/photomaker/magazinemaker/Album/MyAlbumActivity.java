/*
 * Hosts the saved-cover album as two tabs that share one container, album_container. A click on
 * either tab builds a new album fragment and hands it to show(), which marks the chosen tab and
 * swaps the fragment in. The first tab's fragment is added only on a fresh start.
 */
package garnotix.magazinecover.photomaker.magazinemaker.Album;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import garnotix.magazinecover.photomaker.magazinemaker.R;
import garnotix.magazinecover.photomaker.magazinemaker.Sec_Album.All_Special_Magazine_Album;

/**
 * My Creation: two tabs, one for the covers saved in Glob.Edit_Folder_name and one for those in
 * Glob.Sec_Edit_Folder_name, shown one at a time.
 */
public class MyAlbumActivity extends AppCompatActivity {

    View tab_magazine, tab_special;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_album_activity);
        tab_magazine = findViewById(R.id.tab_magazine);
        tab_special = findViewById(R.id.tab_special);

        tab_magazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new Special_Megazine_Album(), tab_magazine);
            }
        });
        tab_special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new All_Special_Magazine_Album(), tab_special);
            }
        });
        // After recreation the fragment manager restores the fragment that was showing. Calling
        // show() here as well would replace it with the first tab.
        if (savedInstanceState == null) {
            show(new Special_Megazine_Album(), tab_magazine);
        }
    }

    private void show(Fragment album, View tab) {
        // Tabs are compared by identity with the clicked view, so only the tab that was passed in
        // ends up selected.
        tab_magazine.setSelected(tab == tab_magazine);
        tab_special.setSelected(tab == tab_special);
        // replace removes whatever fragment the container held before, so every click shows a
        // newly built fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.album_container, album).commit();
    }
}
