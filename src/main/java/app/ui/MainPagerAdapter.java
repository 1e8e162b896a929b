/*
 * Keeps a position-indexed map of the fragments the pager currently holds, so a live page fragment
 * can be reached by its index. instantiateItem records each fragment the base class creates or
 * restores, and destroyItem removes it. Subclasses supply the pages and their count.
 */
package app.ui;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

abstract public class MainPagerAdapter extends FragmentStatePagerAdapter {
    public final SparseArray<Fragment> fragmentsByPosition = new SparseArray<>();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page is resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        fragmentsByPosition.remove(i);
        super.destroyItem(viewGroup, i, obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, i);
        fragmentsByPosition.put(i, fragment);
        return fragment;
    }
}
