package com.app.sansui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.sansui.adapter.AppListAdapter;
import com.app.sansui.utils.AbstractCallback;
import com.hjq.gson.factory.GsonFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The first page of a folder's file list (sent by {@link FolderLoadTask} mode 0): its JSON "text"
 * list goes after the sub-folders into the activity's list; a row click is handled by the shared
 * item listener, kind 4.
 */
public final class FolderCallback extends AbstractCallback {
    public final FolderLoadTask loadTask;

    public FolderCallback(FolderLoadTask loadTask) {
        super(1);
        this.loadTask = loadTask;
    }

    /** The hidden texts of this class are not decoded here. */
    public static String decode(String str) {
        return str;
    }

    /** The "text" list of a file-list answer's map, typed (null when it holds none). */
    public static ArrayList<HashMap<String, Object>> textList(HashMap<String, Object> map) {
        Gson gson = GsonFactory.getSingletonGson();
        return gson.fromJson(gson.toJson(map.get("text")), new LanzouFolderActivity.FileListToken().getType());
    }

    /** The "text" list of a file-list answer; an answer without one is an empty page. */
    static ArrayList<HashMap<String, Object>> files(LanzouFolderActivity act, String body) {
        HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(body, new LanzouFolderActivity.FolderPageToken().getType());
        LanzouFolderActivity.setMap(act, map);
        ArrayList<HashMap<String, Object>> files = map == null ? null : textList(map);
        return files == null ? new ArrayList<>() : files;
    }

    @Override
    public final void onSuccess(Object result) {
        LanzouFolderActivity act = loadTask.activity;
        try {
            ArrayList<HashMap<String, Object>> files = files(act, (String) result);
            LanzouFolderActivity.setList(act, files);
            LanzouFolderActivity.getListmap(act).addAll(files);
            act.binding.srl.finishRefresh(true);
        } catch (RuntimeException e) {
            e.printStackTrace();
            act.binding.srl.finishRefresh(false);
        }
        AppListAdapter adapter = new AppListAdapter(LanzouFolderActivity.getListmap(act));
        adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.SharedListener(4, this));
        if (act.binding.rv.getLayoutManager() == null) act.binding.rv.setLayoutManager(new LinearLayoutManager(act));
        act.binding.rv.setAdapter(adapter);
    }

    @Override
    public final void onFailure(Exception e) {
        loadTask.activity.binding.srl.finishRefresh(false);
    }
}
