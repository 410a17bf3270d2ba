/*
 * Supplies a fixed list of MessageFragment pages to a ViewPager through FragmentPagerAdapter. The
 * page count is the list size, each position returns its fragment, and titles number the pages
 * from one; for example, position 0 becomes "第1题" (question 1).
 */
package app.pager;

import androidx.fragment.app.Fragment;

import app.dialog.MessageFragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class QuestionPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must be non-null, because its size and order define the pages.
     */
    public List<MessageFragment> items;
    public QuestionPagerAdapter(FragmentManager fm, List<MessageFragment> items) {
        super(fm);
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return new StringBuilder().append("第").append(position+1).append("题").toString();
    }
}
