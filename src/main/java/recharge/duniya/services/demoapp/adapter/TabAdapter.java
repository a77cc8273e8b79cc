/*
 * Supplies the fragments for a tabbed pager: positions 0, 1 and 2 map to the channels, FAQ and
 * users fragments, and the page count is the number the creator passed in.
 */
package recharge.duniya.services.demoapp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import recharge.duniya.services.demoapp.fragments.ChannelsFragment;
import recharge.duniya.services.demoapp.fragments.FAQFragment;
import recharge.duniya.services.demoapp.fragments.UsersFragment;

public class TabAdapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;

    public TabAdapter(@NonNull FragmentManager fm, int numOfTabs) {
        super(fm, numOfTabs);
        mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. Any position past 2 falls back to ChannelsFragment, so
        // with a count of 4 the first and last pages both show channels.
        switch (position){
            case 0:
                return new ChannelsFragment();
            case 1:
                return new FAQFragment();

            case 2:
                return new UsersFragment();
            default:
                return new ChannelsFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
