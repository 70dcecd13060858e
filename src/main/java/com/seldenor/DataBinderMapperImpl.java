package com.seldenor;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldenor.databinding.ActivityTrustBadgeInputBinding;
import com.seldenor.databinding.FragmentEducationBadgeBinding;
import com.seldenor.databinding.FragmentSalaryBadgeBinding;

import java.util.Collections;
import java.util.List;

/** The app's data binding layouts and their binding classes (written by hand, as the data binding compiler would). */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_trust_badge_input) return new ActivityTrustBadgeInputBinding(component, view);
        if (layoutId == R.layout.fragment_salary_badge) return new FragmentSalaryBadgeBinding(component, view);
        if (layoutId == R.layout.fragment_education_badge) return new FragmentEducationBadgeBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
