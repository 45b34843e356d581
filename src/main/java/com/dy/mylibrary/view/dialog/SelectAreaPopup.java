/*
 * A bottom dialog with three WheelViews for province, city and district, whose data arrives in
 * steps through SelectAreaBack. Provinces are given up front; picking a province calls
 * back.getCity, the caller answers with setCitys, which clears the districts and calls
 * back.getArea for the first city, and the caller answers with setAreas. Picking a city also calls
 * back.getArea. setItems does not notify, so the first province's cities are not requested here;
 * the caller supplies them with setCitys. Confirm reads the three selected indexes, dismisses and
 * passes ids and names to back.select.
 */
package com.dy.mylibrary.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dy.mylibrary.R;
import com.dy.mylibrary.base.BaseDialog;
import com.dy.mylibrary.view.WheelView;
import com.dy.mylibrary.view.dialog.bean.RepaymentAreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 省市区选择弹窗
 * 选中省份后回调 getCity 加载城市, 城市到达 (setCitys) 或选中城市后回调 getArea 加载区县
 */
public class SelectAreaPopup extends BaseDialog {
    private final SelectAreaBack back;
    /**
     * Kept as given; wheelProvince indexes map straight onto it.
     */
    private final List<RepaymentAreaBean> provinces;
    /**
     * Empty until setCitys; each list and its wheel share the same order, so a wheel index picks
     * the bean.
     */
    private List<RepaymentAreaBean> citys = new ArrayList<>();
    private List<RepaymentAreaBean> areas = new ArrayList<>();
    private final WheelView wheelProvince;
    private final WheelView wheelCity;
    private final WheelView wheelArea;

    public SelectAreaPopup(Context context, String title, List<RepaymentAreaBean> provinces, SelectAreaBack back) {
        super(context);
        this.back = back;
        this.provinces = provinces;
        setContentView(R.layout.popup_select_area);
        setWindowLayout(Gravity.BOTTOM, 0);
        ((TextView) findViewById(R.id.tv_area_title)).setText(title);
        wheelProvince = findViewById(R.id.wheel_province);
        wheelCity = findViewById(R.id.wheel_city);
        wheelArea = findViewById(R.id.wheel_area);
        wheelProvince.setItems(getNames(provinces));
        // Fires only when the selected index changes, so picking the current province again sends
        // no request.
        wheelProvince.setOnWheelViewListener((index, item) -> back.getCity(provinces.get(index).getId()));
        wheelCity.setOnWheelViewListener((index, item) -> back.getArea(citys.get(index).getId()));
        findViewById(R.id.tv_area_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_area_confirm).setOnClickListener(v -> {
            RepaymentAreaBean province = provinces.get(wheelProvince.getSelectedIndex());
            // An empty city or district list gives a null bean, reported as empty id and name
            // strings.
            RepaymentAreaBean city = citys.isEmpty() ? null : citys.get(wheelCity.getSelectedIndex());
            RepaymentAreaBean area = areas.isEmpty() ? null : areas.get(wheelArea.getSelectedIndex());
            dismiss();
            back.select(province.getId(), city == null ? "" : city.getId(), area == null ? "" : area.getId(),
                    province.getName(), city == null ? "" : city.getName(), area == null ? "" : area.getName());
        });
    }

    private List<String> getNames(List<RepaymentAreaBean> list) {
        List<String> names = new ArrayList<>();
        for (RepaymentAreaBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }

    /**
     * 城市列表, 同时清空区县并加载第一个城市的区县
     */
    public void setCitys(List<RepaymentAreaBean> citys) {
        // Setting the wheel's items resets it to the first city, which matches the getArea request
        // below.
        this.citys = citys;
        wheelCity.setItems(getNames(citys));
        // The previous city's districts are cleared at once, so a confirm before the new ones
        // arrive reports no district.
        setAreas(new ArrayList<>());
        if (!citys.isEmpty()) {
            back.getArea(citys.get(0).getId());
        }
    }

    public void setAreas(List<RepaymentAreaBean> areas) {
        this.areas = areas;
        wheelArea.setItems(getNames(areas));
    }

    public interface SelectAreaBack {
        /**
         * 加载省份下的城市
         */
        void getCity(String provinceId);

        /**
         * 加载城市下的区县
         */
        void getArea(String cityId);

        /**
         * Called on confirm with the three ids and then the three names.
         */
        void select(String provinceId, String cityId, String areaId, String province, String city, String area);
    }
}
