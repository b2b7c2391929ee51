/*
 * Lists the user's payment orders. onCreate builds the views and calls loadBills, which shows a
 * loading indicator, hides the error image and requests the list with a BillCallback.
 * Pull-to-refresh and a tap on the error image both call loadBills again. showBills takes the
 * parsed response and picks one of three states: the error image, the no-payment layout, or the
 * filled list. The adapter is created once and reused on later loads.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.BillBean;
import com.fenvolio.im.v2.adapter.BillAdapter;
import com.fenvolio.im.v2.campus.activity.PreviewActivity;

import java.util.List;

public class BillActivity extends BaseActivity implements View.OnClickListener {

    XListView billList;
    private BillAdapter billAdapter;
    private Button finishButton, recommendButton;
    private LinearLayout noPayLayout;
    private List<BillBean.DataBean.PayOrderListBean> payOrderList;
    private BillBean billBean;
    private ImageView errorImage;

    private void initView() {
        getTitleTextView().setText(getString(R.string.tag_mine_bill));
        getBackView().setOnClickListener(new BillFinishListener(this));

        finishButton = (Button) findViewById(R.id.title_finish);
        finishButton.setOnClickListener(this);
        billList = (XListView) findViewById(R.id.lv_bill);
        billList.setHeaderDividersEnabled(false);
        billList.setFooterDividersEnabled(false);
        // Loading more is off and only pull-to-refresh is on, so every reload fetches the whole
        // list again.
        billList.setPullLoadEnable(false);
        billList.setPullRefreshEnable(true);
        billList.setXListViewListener(new BillRefreshListener(this));
        recommendButton = (Button) findViewById(R.id.btn_recommend);
        recommendButton.setOnClickListener(this);
        noPayLayout = (LinearLayout) findViewById(R.id.view_no_payinfo);
        errorImage = (ImageView) findViewById(R.id.img_error_again);
        errorImage.setOnClickListener(this);
    }

    /**
     * Package-private so code outside this class, such as the callbacks, can switch the error
     * image on or off.
     */
    final void showErrorView(boolean b) {
        if (b) {
            errorImage.setVisibility(View.VISIBLE);
        } else {
            errorImage.setVisibility(View.GONE);
        }

    }


    private void showNoPayView(boolean show) {
        if (show) {
            noPayLayout.setVisibility(View.VISIBLE);
        } else {
            noPayLayout.setVisibility(View.GONE);
        }
    }

    public void loadBills() {
        LoadingProgressHelper.startLoadingActivity(this);
        // Hiding the error image before each request clears a previous failure while the new
        // request is in flight.
        showErrorView(false);
        ApiRequests2.requestBillList(getActivity(),
                new BillCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.btn_recommend:
                // Opening the recommendation screen also finishes this one, so Back will not
                // return here.
                startActivity(new Intent(BillActivity.this, PreviewActivity.class));
                finish();
                break;
            case R.id.img_error_again:
                loadBills();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v212_mine_activity_bill);
        initView();
        loadBills();
    }

    void showBills(BillBean result) {
        // A null response shows only the error image; the list and the no-payment layout keep
        // their current state.
        if (null == result) {
            showErrorView(true);
        } else if (result.getResult() > 0) {
            BillBean.DataBean data = result.getData();
            // A null data object, a null order list and an empty list all count as having no
            // payments. In that case the adapter is left unchanged, so rows from an earlier load
            // stay in the list.
            if (data == null || data.getPayOrderList() == null || data.getPayOrderList().size() == 0) {
                showNoPayView(true);
            } else {
                showNoPayView(false);
                payOrderList = data.getPayOrderList();
                // The first successful load creates and attaches the adapter; later loads hand it
                // the new list through setBills instead.
                if (billAdapter == null) {
                    billAdapter = new BillAdapter(BillActivity.this, payOrderList);
                    billList.setAdapter(billAdapter);
                } else {
                    billAdapter.setBills(payOrderList);
                }
                billAdapter.notifyDataSetChanged();
            }
        } else {
            // A result of zero or below toasts the server's msg and shows the error image, so the
            // user can tap it to retry.
            Toast.makeText(BillActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
            showErrorView(true);
        }
    }
}
