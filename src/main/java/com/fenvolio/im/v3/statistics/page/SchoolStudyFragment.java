/*
 * Shows a student's in-school study record for a week or month range: a horizontal, snapping strip
 * of date chips above a list of statistics rows. initData starts a loading indicator and requests
 * the form through ApiRequests2 with a StudyFormCallback, and results come back through
 * deliverStudyForm into showStudyForm, which rebuilds the chips and the list. rangeType,
 * selectedTag and both adapters are fields, so they outlive the view: onViewCreated reattaches
 * existing adapters instead of fetching again. The views must be bound in onViewCreated before any
 * result arrives, because showStudyForm writes to them directly.
 */
package com.fenvolio.im.v3.statistics.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ParentStudyFormBean;
import com.fenvolio.im.frame.xhttp.bean.ValueForm;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.statistics.adapter.StatisticsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 在校学习表现
 *
 */
public class SchoolStudyFragment  extends BaseFragment {

  /**
   * Passed unchanged into every form request.
   */
  public int studyType = 1;
  /**
   * 1 means week (week tab highlighted, "no data this week" text); any other value is treated as
   * month.
   */
  int rangeType = 1;
  /**
   * Tag of the chosen date chip; null means no chip has been picked, so the newest range is loaded
   * and the date strip is rebuilt.
   */
  String selectedTag;
  DateAdapter dateAdapter;
  StatisticsAdapter infoAdapter;
  private RecyclerView dateRecyclerView;
  private ViewGroup pageContainer;
  private View weekTextView;
  private View monthTextView;
  private ListView listView;
  private String userId;
  private LinearLayoutManager layoutManager;
  RequestCallback requestCallback;

  private Context appContext() {
    return getActivity().getApplicationContext();
  }

  @Override
  public void initData() {
    LoadingProgressHelper.startLoadingActivity(getActivity());
    // Only one callback is kept, so the earlier one is stopped before the field is overwritten.
    if (requestCallback != null) {
      requestCallback.stopClient();
    }
    requestCallback = new StudyFormCallback(this);
    ApiRequests2.getStudyForm(getActivity(), userId, studyType, rangeType, selectedTag,
        requestCallback);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.activity_study_info, container, false);
    return layout;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    userId = UserInfoUtil.getJid(getActivity());
    dateRecyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview);
    pageContainer = (ViewGroup) view.findViewById(R.id.page_container);
    listView = (ListView) view.findViewById(R.id.list_view);
    weekTextView = view.findViewById(R.id.txt_week);
    monthTextView = view.findViewById(R.id.txt_moon);
    weekTextView.setOnClickListener(new SchoolWeekClickListener(this));
    monthTextView.setOnClickListener(new SchoolMonthClickListener(this));
    dateRecyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview);
    layoutManager = new LinearLayoutManager(appContext());
    layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
    dateRecyclerView.setLayoutManager(layoutManager);
    SnapHelper snapHelper = new LinearSnapHelper();
    snapHelper.attachToRecyclerView(dateRecyclerView);
    // An adapter that already exists means data was loaded before the view was recreated, so it is
    // reattached rather than requested again; an empty or missing statistics adapter brings back
    // the "no data" placeholder for the current range.
    if (dateAdapter != null) {
      dateRecyclerView.setAdapter(dateAdapter);
      listView.setAdapter(infoAdapter);
      if (infoAdapter == null || infoAdapter.getCount() == 0) {
        showStatusView(R.drawable.v3_common_ddl05, rangeType == 1 ? R.string.no_data_this_week
            : R.string.no_data_this_month);
        getPageContainer().setVisibility(View.VISIBLE);
      }
    } else {
      initData();
    }
  }

  @Override
  public ViewGroup getPageContainer() {
    return pageContainer;
  }

  /**
   * Ignored while a load is showing, so a tab tap cannot start an overlapping request.
   */
  final void switchRange(int range) {
    if (LoadingProgressHelper.isLoadingActivity(getActivity())) {
      return;
    }
    rangeType = range;
    if (rangeType == 1) {
      weekTextView.setBackgroundResource(R.color.v3_c1);
      monthTextView.setBackgroundResource(R.color.transparent);
    } else {
      weekTextView.setBackgroundResource(R.color.transparent);
      monthTextView.setBackgroundResource(R.color.v3_c1);
    }
    // Clearing the tag and emptying the chips makes the coming result rebuild the date strip for
    // the new range.
    selectedTag = null;
    if (dateAdapter != null) {
      dateAdapter.setDatas(new ArrayList<ParentStudyFormBean.DateStrData>());
    }
    initData();
  }

  // Entry point for the request callback, which cannot reach the private method directly
  static void deliverStudyForm(SchoolStudyFragment fragment,
      ParentStudyFormBean.StudyFormData studyFormData) {
    fragment.showStudyForm(studyFormData);
  }

  @SuppressLint("ResourceAsColor")
  void showStudyForm(ParentStudyFormBean.StudyFormData studyFormData) {
    // With no tag this is a fresh range load, so the chips are replaced; with a tag the chips are
    // kept and only their selection and the list change.
    if (selectedTag == null) {
      if (studyFormData.getDateStrList() == null || studyFormData.getDateStrList().size() == 0) {
        if (infoAdapter != null) {
          infoAdapter.clear();
        }
        showStatusView(R.drawable.v3_common_ddl07, R.string.no_content);
        getPageContainer().setVisibility(View.VISIBLE);
        return;
      }
      // 设置日期
      List<ParentStudyFormBean.DateStrData> datas = studyFormData.getDateStrList();
      if (dateAdapter == null) {
        dateAdapter = new DateAdapter(datas);
        dateRecyclerView.setAdapter(dateAdapter);
      } else {
        dateAdapter.setDatas(datas);
      }
      // Replaces the layout manager that onViewCreated attached.
      layoutManager = new LinearLayoutManager(appContext());
      layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
      dateRecyclerView.setLayoutManager(layoutManager);
      // Safe because an empty date list returned earlier; with 5 dates this scrolls to index 4,
      // the newest.
      dateRecyclerView.scrollToPosition(datas.size() - 1);
    }
    // With a single date no chip's choice flag is touched here.
    if (dateAdapter.getDatas() != null && dateAdapter.getDatas().size() > 1) {
      if (selectedTag == null) {
        for (ParentStudyFormBean.DateStrData data : dateAdapter.getDatas()) {
          data.isChoice = false;
        }
        // With no tag, the last (newest) chip is marked chosen, matching the scroll position set
        // above.
        dateAdapter.getDatas().get(dateAdapter.getDatas().size() - 1).isChoice = true;
      } else {
        for (ParentStudyFormBean.DateStrData data : dateAdapter.getDatas()) {
          // Exactly the chips whose tag equals selectedTag become chosen; chips with a null tag
          // never do.
          if (data.getTag() != null && data.getTag().equals(selectedTag)) {
            data.isChoice = true;
          } else {
            data.isChoice = false;
          }
        }
      }
    }
    // 设置数据
    List<ParentStudyFormBean.StateInfoData> datas = studyFormData.getStateInfoList();
    if (datas == null || datas.size() == 0) {
      if (infoAdapter != null) {
        infoAdapter.clear();
      }
      showStatusView(R.drawable.v3_common_ddl05, rangeType == 1 ? R.string.no_data_this_week
          : R.string.no_data_this_month);
      getPageContainer().setVisibility(View.VISIBLE);
    } else {
      List<HashMap<Integer, Object>> data = new ArrayList<>();
      for (ParentStudyFormBean.StateInfoData stateInfoData : datas) {
        HashMap<Integer, Object> temp = new HashMap<>();
        for (ValueForm f : stateInfoData.getValueInfoList()) {
          // Each cell is keyed by its column id and holds the string value when present, otherwise
          // the int; a ValueForm with id 3, null string and int 5 puts 3 → 5.
          temp.put(f.getId(), f.getStrValue() == null ? f.getIntValue() : f.getStrValue());
        }
        data.add(temp);
      }
      if (infoAdapter == null) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Created once with the screen width in pixels minus 700 dp converted to pixels; later
        // results only swap its data.
        infoAdapter = new StatisticsAdapter(data, getActivity(), dm.widthPixels - DensityUtil2.dpToPx(appContext(), 700));
        listView.setAdapter(infoAdapter);
        // Jumps back to the first row so a new range is not shown mid-scroll.
        listView.setSelection(0);
      } else {
        infoAdapter.setData(data);
        listView.setSelection(0);
      }
    }
  }

  /**
   * Feeds the date strip from a list it holds by reference, so choice flags set in showStudyForm
   * show on the next bind.
   */
  class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
    final SchoolStudyFragment owner = SchoolStudyFragment.this;

    List<ParentStudyFormBean.DateStrData> dateList;

    public DateAdapter(List<ParentStudyFormBean.DateStrData> dateList) {
      this.dateList = dateList;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
      return new DateViewHolder(
          layoutInflater.inflate(R.layout.item_rv_study, parent, false));
    }

    @Override
    public void onBindViewHolder(final DateViewHolder holder, int position) {
      // 绑定数据
      final ParentStudyFormBean.DateStrData dateStrData = dateList.get(position);
      holder.dateText.setOnClickListener(new DateItemClickListener(this, dateStrData));
      // Dates with a tag and an isEmpty value other than 1 get the darker text colour; the rest
      // are greyed.
      if (dateStrData.getTag() != null && dateStrData.getIsEmpty() != 1) {
        holder.dateText.setTextColor(getResources().getColor(R.color.v3_g7));
      } else {
        holder.dateText.setTextColor(getResources().getColor(R.color.v3_g5));
      }
      holder.dateText.setBackgroundResource(R.color.transparent);
      // The chosen chip is drawn white on a blue round background and loses its click listener, so
      // tapping the current date does nothing.
      if (dateStrData.isChoice) {
        holder.dateText.setTextColor(getResources().getColor(R.color.white));
        holder.dateText.setBackgroundResource(R.drawable.br_blue_round);
        holder.dateText.setOnClickListener(null);
      }
      // A single date shows dateStr1 alone; a range shows both ends joined by a dash.
      String txt =
          dateStrData.getDateStr2() == null ? dateStrData.getDateStr1()
              : (dateStrData.getDateStr1() + "—" + dateStrData.getDateStr2());
      holder.dateText.setText(txt);
    }

    public List<ParentStudyFormBean.DateStrData> getDatas() {
      return dateList;
    }

    @Override
    public int getItemCount() {
      return dateList.size();
    }

    /**
     * Swaps the list reference and redraws every chip.
     */
    public void setDatas(List<ParentStudyFormBean.DateStrData> dateList) {
      this.dateList = dateList;
      notifyDataSetChanged();
    }

    class DateViewHolder extends RecyclerView.ViewHolder {

      TextView dateText;

      public DateViewHolder(View view) {
        super(view);
        dateText = (TextView) view.findViewById(R.id.date_txt_1);
      }
    }
  }
}
