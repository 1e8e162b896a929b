/*
 * The main screen. It opens Realm for the activity's whole lifetime, fills the filter choice
 * models once from a bundled raw JSON resource, and then sets up a three-tab ViewPager of loan
 * cases, SNP cases and the profile. Finally it starts a profile fetch whose result goes to
 * MainLoginResultListener. The Realm is exposed through the public field and getRealm.
 */
package dte.my.legalsuperadmin.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import app.account.ProfileLoader;
import app.model.PriceRange;
import app.ui.LoanCaseTabFragment;
import app.ui.MainLoginResultListener;
import app.ui.MainPagerAdapter;
import app.ui.ProfileFragment;
import app.ui.SnpResultsFragment;
import bps.my.hafezlegalsuperadmin.R;
import io.realm.Realm;

/**
 * The main screen: loan cases, SNP cases and the profile, one tab each.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Matches the default branch of getItem, which returns ProfileFragment for position 2.
     */
    public static final int PROFILE_TAB = 2;

    public Realm realm;
    public MainTabsAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        realm = Realm.getDefaultInstance();
        // Runs before the pager is set up, so tabs created afterwards find the choices already
        // stored.
        loadFilterChoices();
        pagerAdapter = new MainTabsAdapter(getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        ProfileLoader.INSTANCE.fetchProfile(this, new MainLoginResultListener(this, this));
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Fills the filter choices from res/raw/filter_choices.json unless Realm holds them already.
     * Each key names a model class in app.model, each object sets that model's fields.
     */
    private void loadFilterChoices() {
        // Any stored PriceRange row counts as the whole set being loaded, so seeding happens only
        // while no PriceRange exists.
        if (realm.where(PriceRange.class).findFirst() != null) {
            return;
        }
        try (InputStream in = getResources().openRawResource(R.raw.filter_choices)) {
            JSONObject choices = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            realm.beginTransaction();
            try {
                for (Iterator<String> names = choices.keys(); names.hasNext(); ) {
                    String name = names.next();
                    // Each top-level key must be the simple name of a class in app.model; an
                    // unknown name ends in the IllegalStateException below.
                    Class<?> model = Class.forName("app.model." + name);
                    JSONArray rows = choices.getJSONArray(name);
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        // Each model needs a public no-argument constructor.
                        Object choice = model.getConstructor().newInstance();
                        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            // Each JSON key must name a public field of the model; getField sees
                            // public fields only.
                            Field field = model.getField(key);
                            // Only double and String fields are supported: a double field takes
                            // getDouble, so a JSON 100 becomes 100.0, and every other field is set
                            // from getString.
                            field.set(choice, field.getType() == double.class ? (Object) row.getDouble(key) : row.getString(key));
                        }
                        // insertOrUpdate replaces a stored object that has the same primary key,
                        // instead of adding a duplicate.
                        realm.insertOrUpdate(choice);
                    }
                }
            } finally {
                realm.commitTransaction();
            }
        } catch (IOException | JSONException | ReflectiveOperationException e) {
            // Any unreadable file, malformed JSON or model mismatch ends onCreate with this
            // unchecked exception, carrying the cause.
            throw new IllegalStateException("Bad filter_choices data", e);
        }
    }

    public class MainTabsAdapter extends MainPagerAdapter {
        public MainTabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Tab order: 0 loan cases, 1 SNP cases, and any other position the profile.
            switch (position) {
                case 0:
                    return new LoanCaseTabFragment();
                case 1:
                    return new SnpResultsFragment();
                default:
                    return new ProfileFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The main_tabs array must have at least getCount() entries, one title per position.
            return getResources().getStringArray(R.array.main_tabs)[position];
        }
    }
}
