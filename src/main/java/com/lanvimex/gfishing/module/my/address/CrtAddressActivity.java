/*
 * Collects a new shipping address and submits it through AddrPresenter, returning the created id
 * to the caller. The area comes from a CityPickerView whose callback writes province, city and
 * county into addressBean. Three toggle buttons add or remove their labels in tags. On the OK
 * button the form is checked field by field, addressBean is filled with the typed values and the
 * joined tags, and crtAddr is called. onCrtAddrSucc then sets RESULT_OK with the new id plus the
 * winnerId this screen was opened with.
 */
package com.lanvimex.gfishing.module.my.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.params.AddressBean;
import com.lanvimex.gfishing.module.base.BaseActivity;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.library.core.view.SystemBarTintManager;

import java.util.HashSet;
import java.util.Set;

public class CrtAddressActivity extends BaseActivity<IAddrView, AddrPresenter> implements IAddrView {
    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.mpbile)
    EditText mpbile;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.area_r)
    TextView areaR;
    @BindView(R.id.area_rl)
    RelativeLayout areaRl;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.tag_1)
    Button tag1;
    /**
     * True while tag 1 is not chosen; each click flips it and adds or removes the button's text in
     * tags.
     */
    boolean tag1Select = true;
    @BindView(R.id.tag_2)
    Button tag2;
    /**
     * Same meaning, for tag 2.
     */
    boolean tag2Select = true;
    @BindView(R.id.tag_3)
    Button tag3;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * init is called in onInitLayoutAfter; the picker is configured anew on each area click.
     */
    private CityPickerView mPicker=new CityPickerView();
    /**
     * Shared by the picker callback and the OK handler; its province also serves as the check that
     * an area was chosen.
     */
    private AddressBean addressBean = new AddressBean();
    /**
     * Labels of the chosen tag buttons; being a set, it holds each label once.
     */
    Set<String> tags = new HashSet<>();
    private String winnerId="";

    @Override
    protected AddrPresenter ceatePresenter() {
        return new AddrPresenter();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInitLayoutBefore() {
        this.loadUI(this, R.layout.activity_crt_address);
    }

    @Override
    protected void onInitLayoutAfter() {
        mPicker.init(this);
        header.setTitle("选择地址");
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Echoed back unchanged in the result; getStringExtra returns null when the caller
        // supplied no such extra.
        winnerId = getIntent().getStringExtra("winnerId");
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Same meaning as tag1Select, for tag 3.
     */
    boolean tag3Select = true;

    @OnClick({R.id.area_rl, R.id.area, R.id.tag_1, R.id.tag_2, R.id.tag_3, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_rl:
            case R.id.area:
                // The wheels start at the given province, city and district and do not wrap
                // around.
                CityConfig cityConfig = new CityConfig.Builder()
                        .title("选择城市")
                        .province("四川省")
                        .city("成都市")
                        .district("市辖区")
                        .provinceCyclic(false)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .build();
                mPicker.setConfig(cityConfig);
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        addressBean.setProvince(province.getName());
                        addressBean.setCity(city.getName());
                        addressBean.setCounty(district.getName());
                        // Shows the picked province, city and district names joined by commas, in
                        // that order.
                        area.setText(addressBean.getProvince()+","+
                                addressBean.getCity()+","+addressBean.getCounty());
                    }
                    // A cancelled picker leaves addressBean and the area text unchanged.
                    @Override
                    public void onCancel() {
                    }
                });
                //显示
                mPicker.showCityPicker();
                break;
            case R.id.tag_1:
                if (tag1Select) {//0 未选中
                    tag1Select = false;
                    tags.add(tag1.getText().toString());
                    // Selected buttons get the red rounded background and red text; deselecting
                    // restores the plain background and black text.
                    tag1.setBackground(getResources().getDrawable(R.drawable.prj_bg_btn_round_select));
                    tag1.setTextColor(getResources().getColor(R.color.app_primary_red));
                }else{//1选中
                    tag1Select =true;
                    tags.remove(tag1.getText().toString());
                    tag1.setBackground(getResources().getDrawable(R.drawable.prj_bg_btn_round));
                    tag1.setTextColor(getResources().getColor(R.color.black));
                }
                break;
            case R.id.tag_2:
                if (tag2Select) {
                    tags.add(tag2.getText().toString());
                    tag2Select = false;
                    tag2.setBackground(getResources().getDrawable(R.drawable.prj_bg_btn_round_select));
                    tag2.setTextColor(getResources().getColor(R.color.app_primary_red));
                }else{//1选中
                    tags.remove(tag2.getText().toString());
                    tag2Select = true;
                    tag2.setBackground(getResources().getDrawable(R.drawable.prj_bg_btn_round));
                    tag2.setTextColor(getResources().getColor(R.color.black));
                }
                break;
            case R.id.tag_3:
                if (tag3Select) {
                    tags.add(tag3.getText().toString());
                    tag3Select =false;
                    tag3.setBackground(getResources().getDrawable(R.drawable.prj_bg_btn_round_select));
                    tag3.setTextColor(getResources().getColor(R.color.app_primary_red));
                }else{//1选中
                    tags.remove(tag3.getText().toString());
                    tag3Select =true;
                    tag3.setBackground(getResources().getDrawable(R.drawable.prj_bg_btn_round));
                    tag3.setTextColor(getResources().getColor(R.color.black));
                }
                break;
            case R.id.btn_ok:
                // Each check shows its own toast and stops at the first empty field, in the order
                // name, mobile, area, detail address; nothing is sent until all pass.
                if (StrUtil.isEmpty(name.getText().toString())){
                    showToast("请输入收货人姓名");
                    return;
                }
                if (StrUtil.isEmpty(mpbile.getText().toString())){
                    showToast("请输入收货人手机号");
                    return;
                }
                if (StrUtil.isEmpty(addressBean.getProvince())){
                    showToast("请选择区域");
                    return;
                }
                if (StrUtil.isEmpty(address.getText().toString())){
                    showToast("请输入详细地址");
                    return;
                }
                // Values are read only at submit time, so edits made after a failed check are
                // picked up on the next press.
                addressBean.setName(name.getText().toString());
                addressBean.setMobile(mpbile.getText().toString());
                addressBean.setAddr(address.getText().toString());
                // When tags is empty, no tag is sent, even if an earlier submit set one.
                addressBean.setTag(null);
                if (tags.size()>0){
                    String tagStr ="";
                    // Every label gets a trailing comma, which the next line strips; a HashSet has
                    // no fixed order, so tags {A, B} may become "A,B" or "B,A".
                    for (String str : tags)tagStr+=(str+",");
                    if (tagStr.indexOf(",")>-1)tagStr=tagStr.substring(0,tagStr.length()-1);
                    addressBean.setTag(tagStr);
                }
                // The result arrives in onCrtAddrSucc or onGetDataErr.
                objBeanPresenter.crtAddr(addressBean);
                break;
        }
    }

    @Override
    public void onGetDataErr(String[] strings) {
        // StrUtil.showToast builds the message from the array passed by the presenter.
        showToast(StrUtil.showToast(strings));
    }

    @Override
    public void onCrtAddrSucc(String response) {
        showToast("添加成功");
        Intent intent = new Intent();
        // The new address id comes from the server response string; winnerId is whatever was read
        // when the screen started.
        intent.putExtra("id",response);
        intent.putExtra("winnerId",winnerId);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
