package adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager adapter for screens that show one page per week or per tab; each screen gives the pages,
 * their count and titles.
 */
public abstract class WeekPagerAdapter extends FragmentStatePagerAdapter {

    public WeekPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
