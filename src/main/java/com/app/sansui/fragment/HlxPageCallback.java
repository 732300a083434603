package com.app.sansui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentMusicTwoBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of HlxAppFragment or HlxSqAppFragment: the response's "list" rows; a first page is shown in a new adapter,
 * a next page is appended to the fragment's list.
 */
abstract class HlxPageCallback<F extends BaseFragment<FragmentMusicTwoBinding>> extends AbstractCallback {
    public final F fragment;
    public final FragmentMusicTwoBinding binding;
    private final boolean next;

    HlxPageCallback(F fragment, FragmentMusicTwoBinding binding, boolean next) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
        this.next = next;
    }

    /** Keeps the rows in the fragment (its list for a first page, its more-list for a next one); gives its list. */
    abstract ArrayList<HashMap<String, Object>> keep(ArrayList<HashMap<String, Object>> rows);

    /** A first page's adapter over the list. */
    RecyclerView.Adapter<?> adapter(ArrayList<HashMap<String, Object>> list) {
        return null;
    }

    @Override
    public void onFailure(Exception e) {
        if (next) binding.srl.finishLoadMore(false);
        else binding.srl.finishRefresh(false);
    }

    @Override
    public void onSuccess(Object result) {
        if (next) binding.srl.finishLoadMore(true);
        else binding.srl.finishRefresh(true);
        try {
            ArrayList<HashMap<String, Object>> rows = new Gson().fromJson(
                    new Gson().fromJson((String) result, JsonObject.class).get("list"),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            ArrayList<HashMap<String, Object>> list = keep(rows);
            if (!next) {
                binding.rv.setLayoutManager(new LinearLayoutManager(fragment.context));
                binding.rv.setAdapter(adapter(list));
                return;
            }
            int start = list.size();
            list.addAll(rows);
            if (binding.rv.getAdapter() != null) {
                binding.rv.getAdapter().notifyItemRangeInserted(start, rows.size());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
