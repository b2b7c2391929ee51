/*
 * Page-change listener that SchoolyardFragment gives to CampusViewPagerHelper. When a page is
 * selected, its tab label is coloured campus_add2class_search and the other two are coloured
 * campus_color_555. The newly selected page then reloads. Scroll callbacks are ignored.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.campus.view.viewpage.CampusViewPagerHelper;

class SchoolyardPageChangeListener implements CampusViewPagerHelper.PageChangeListener {
    final SchoolyardFragment schoolyardFragment;

    SchoolyardPageChangeListener(SchoolyardFragment schoolyardFragment){
        this.schoolyardFragment = schoolyardFragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions follow the order of the fragment list in SchoolyardFragment: 0 is study, 1 is
        // classmates, 2 is dynamic. Any other position changes nothing.
        switch (position){
            case 0:
                schoolyardFragment.studyText.setTextColor(schoolyardFragment.getResources().getColor(R.color.campus_add2class_search));
                schoolyardFragment.classmatesText.setTextColor(schoolyardFragment.getResources().getColor(R.color.campus_color_555));
                schoolyardFragment.dynamicText.setTextColor(schoolyardFragment.getResources().getColor(R.color.campus_color_555));
                if(schoolyardFragment.studyFragment != null){
                    // The study page reloads its data each time it becomes the selected page.
                    schoolyardFragment.studyFragment.loadData();
                }
                break;
            case 1:
                schoolyardFragment.classmatesText.setTextColor(schoolyardFragment.getResources().getColor(R.color.campus_add2class_search));
                schoolyardFragment.studyText.setTextColor(schoolyardFragment.getResources().getColor(R.color.campus_color_555));
                schoolyardFragment.dynamicText.setTextColor(schoolyardFragment.getResources().getColor(R.color.campus_color_555));
                if(schoolyardFragment.classmatesFragment != null){
                    // The classmates page refreshes on every selection, guarded against a null
                    // page.
                    schoolyardFragment.classmatesFragment.refreshData();

                }
                break;
            case 2:
                schoolyardFragment.dynamicText.setTextColor(schoolyardFragment.getResources().getColor(R.color.campus_add2class_search));
                schoolyardFragment.studyText.setTextColor(schoolyardFragment.getResources().getColor(R.color.campus_color_555));
                schoolyardFragment.classmatesText.setTextColor(schoolyardFragment.getResources().getColor(R.color.campus_color_555));
                // The dynamic page refreshes on every selection. SchoolyardFragment.refreshDynamic
                // also refreshes it on resume.
                schoolyardFragment.dynamicFragment.refreshData();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
