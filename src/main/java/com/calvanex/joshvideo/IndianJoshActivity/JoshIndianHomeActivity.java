/*
 * Hosts one fragment at a time in R.id.container. Each tab view replaces it with a newly created
 * fragment, so returning to a tab never reuses an earlier instance or its state. On first creation
 * the Home fragment is shown.
 */
package com.calvanex.joshvideo.IndianJoshActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvanex.joshvideo.IndianJoshFragment.JoshIndainHomeFragment;
import com.calvanex.joshvideo.IndianJoshFragment.JoshIndainPopularFragment;
import com.calvanex.joshvideo.IndianJoshFragment.JoshIndainSettingFragment;
import com.josh.indian.shortvideo.joshvideostatus.R;

/**
 * The home screen: Home, Popular and Settings tabs, each a fresh fragment in the container.
 */
public class JoshIndianHomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.tab_home).setOnClickListener(v -> showTab(new JoshIndainHomeFragment()));
        findViewById(R.id.tab_popular).setOnClickListener(v -> showTab(new JoshIndainPopularFragment()));
        findViewById(R.id.tab_settings).setOnClickListener(v -> showTab(new JoshIndainSettingFragment()));
        // Skipped on recreation, because the fragment manager restores the fragment that was
        // showing, and another replace would discard it.
        if (savedInstanceState == null) {
            showTab(new JoshIndainHomeFragment());
        }
    }

    private void showTab(Fragment fragment) {
        // commit is asynchronous. The new fragment's views appear only after the main looper runs,
        // which is why the tests wait before looking them up.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
