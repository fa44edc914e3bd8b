/*
 * doAction asks the presenter for the country list. getSuccess sorts it with PinyinComparator,
 * keeps it in mAll and calls filter, which refills the adapter with the entries that match the
 * current filter text. Every edit of filter_edit runs filter over mAll again, so each filtered
 * view keeps the sorted order that SortAdapter's headings depend on. Tapping a row returns that
 * row's code with RESULT_OK and closes the screen.
 */
package cn.sylarel.xinangou.app.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.international.PinyinComparator;
import cn.sylarel.xinangou.app.account.international.SortModel;
import cn.sylarel.xinangou.app.account.model.request.MyRequest;
import cn.sylarel.xinangou.app.account.presenter.InternationalContract;
import cn.sylarel.xinangou.app.account.presenter.InternationalPresenter;
import cn.sylarel.xinangou.lib.base.BaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * The country codes, sorted by their letter with a heading where it changes; filter_edit filters
 * by name or code, and a tap hands the code back to the caller (extra "code").
 */
public class InternationalActivity extends BaseActivity<InternationalPresenter> implements InternationalContract.View {
    private EditText mFilterEdit;
    private ListView mListView;
    private SortAdapter mAdapter;
    /**
     * Empty until getSuccess runs, so filtering before the list arrives shows no rows.
     */
    private List<SortModel> mAll = Collections.emptyList();

    @Override
    protected InternationalPresenter initPresenter() {
        return new InternationalPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_listview_sort_main;
    }

    @Override
    protected void assignViews() {
        mFilterEdit = (EditText) findViewById(R.id.filter_edit);
        mListView = (ListView) findViewById(R.id.country_lvcountry);
        mAdapter = new SortAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current filtered rows, not mAll.
                setResult(RESULT_OK, new Intent().putExtra("code", mAdapter.getItem(position).getCode()));
                finish();
            }
        });
        mFilterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
    }

    @Override
    protected void doAction() {
        mPresenter.getNationalData(new MyRequest());
    }

    /** Shows the countries whose name or code contains the filter text. */
    private void filter() {
        // An empty key matches every model, because contains with an empty string is always true.
        // For example, typing 86 keeps the models whose name or code contains 86.
        String key = mFilterEdit.getText().toString().trim();
        // Clearing first stops rows left from an earlier filter from piling up.
        mAdapter.clear();
        for (SortModel model : mAll) {
            // The match is a case-sensitive substring test on both fields.
            if (model.getName().contains(key) || model.getCode().contains(key)) {
                mAdapter.add(model);
            }
        }
    }

    @Override
    public void getSuccess(List<SortModel> modelList) {
        // Sorts the given list in place before it is kept.
        Collections.sort(modelList, new PinyinComparator());
        mAll = modelList;
        filter();
    }

    @Override
    public void getFailed(String msg) {
    }

    /** Rows of item_sort_listview: the letter heading where the letter changes, then name and code. */
    private static class SortAdapter extends ArrayAdapter<SortModel> {
        SortAdapter(Context context) {
            super(context, R.layout.item_sort_listview);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Recycled rows are reused as they are, and every field is set below so no old
                // value stays visible.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_sort_listview, parent, false);
            }
            SortModel model = getItem(position);
            TextView catalog = (TextView) view.findViewById(R.id.catalog);
            catalog.setText(model.getAlpha());
            // For example, rows with letters A, A, B show a heading on rows 0 and 2; row 0 always
            // shows one because there is no row above it.
            catalog.setVisibility(position == 0 || !model.getAlpha().equals(getItem(position - 1).getAlpha())
                    ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(R.id.number)).setText(model.getName() + "  " + model.getCode());
            return view;
        }
    }
}
