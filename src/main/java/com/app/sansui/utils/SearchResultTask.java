/*
 * Background parse step for one response of a batch, run on the ServiceContainer executor. It
 * reads the JSON into a map and pulls a list of entries from a decoded key. It keeps the entries
 * whose decoded field contains either of two decoded markers. Under the collector's lock it
 * appends them to the shared list and bumps the count. When the last response arrives, it passes
 * the full list and the holder's URLs to OneFragment.showAppList. Any exception instead counts
 * this response through notifyIfComplete, so the batch still completes.
 */
package com.app.sansui.utils;

import com.app.sansui.databinding.FragmentOneBinding;
import com.app.sansui.fragment.OneFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class SearchResultTask implements Runnable {

    public final MediaUrlTask task;
    public final String json;
    public final BatchCollector collector;

    public SearchResultTask(MediaUrlTask task, String json, BatchCollector collector) {
        this.task = task;
        this.json = json;
        this.collector = collector;
    }

    @Override
    public final void run() {
        BatchCollector batchCollector = this.collector;
        try {
            Type dataType = new TypeToken<HashMap<String, Object>>() {
            }.getType();

            // Gson comes from the ServiceContainer held by the target SelectionHandler, so the
            // task must have been created in mode 0.
            HashMap<String, Object> dataMap =
                    ((ServiceContainer) ((SelectionHandler) task.target).holder).gson.fromJson(json, dataType);

            Type listType = new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType();
            Gson gson0 = ((ServiceContainer) ((SelectionHandler) task.target).holder).gson;
            // The value is serialised and parsed again with the list type because the first parse
            // leaves nested objects as Gson's own generic types, not HashMap.
            ArrayList<HashMap<String, Object>> appList0 =
                    gson0.fromJson(gson0.toJson(dataMap.get(MediaUrlTask.decodeText("781a1607"))), listType);

            // Keeps only the entries whose field contains one of the two markers
            ArrayList<HashMap<String, Object>> transformedList = new ArrayList<>();
            if (appList0 != null) {
                for (HashMap<String, Object> appData0 : appList0) {
                    // String.valueOf turns a missing field into the text "null" instead of
                    // throwing.
                    String statusCode = String.valueOf(appData0.get(MediaUrlTask.decodeText("78160f03")));
                    if (statusCode.contains(MediaUrlTask.decodeText("e95e34627a2a")) ||
                            statusCode.contains(MediaUrlTask.decodeText("e96605647006"))) {
                        transformedList.add(appData0);
                    }
                }
            }
            // Incrementing count and adding to the list share one locked block, so two finishing
            // responses cannot both see count equal to total or lose entries. notifyIfComplete
            // locks the same object.
            synchronized (batchCollector) {
                batchCollector.count++;
                ((ArrayList<HashMap<String, Object>>) batchCollector.prefix).addAll(transformedList);
                if (batchCollector.count == batchCollector.total) {
                    ArrayList<HashMap<String, Object>> resultList =
                            (ArrayList<HashMap<String, Object>>) batchCollector.prefix;
                    // This path passes currentId unchanged, while notifyIfComplete increments it
                    // before passing it on.
                    int requestId = batchCollector.currentId;
                    androidx.transition.HomeListHolder holder =
                            (androidx.transition.HomeListHolder) batchCollector.owner;
                    ArrayList<String> originalList = (ArrayList<String>) holder.urls;
                    OneFragment.showAppList((OneFragment) holder.fragment,
                            (FragmentOneBinding) holder.binding, originalList, resultList, requestId);
                }
            }
        } catch (Exception e0) {
            // A parse failure still counts this response, so the batch can reach total.
            batchCollector.notifyIfComplete();
        }
    }
}
