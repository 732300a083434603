/*
 * Counts finished requests in a batch and, when the count reaches the expected total, passes the
 * gathered entries to OneFragment.showAppList. When built with a holder, prefix holds the result
 * list and owner holds the holder. The other constructors instead make a string id generator,
 * where generateNewId stores prefix plus a running id in owner. Updates to count and to the list
 * must happen while holding this object's lock, as notifyIfComplete and SearchResultTask do.
 */
package com.app.sansui.utils;

import com.app.sansui.databinding.FragmentOneBinding;
import com.app.sansui.fragment.OneFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class BatchCollector {

    // Either the id prefix or, when built with an owner, the collected results
    public final Serializable prefix;
    public int currentId;
    public final int total;
    public Object owner;
    public int count;

    public BatchCollector(int total, int offset) {
        this(Integer.MIN_VALUE, total, offset);
    }

    public BatchCollector(int groupId, int size, int offset) {
        // Integer.MIN_VALUE means no group and gives an empty prefix; group 7 gives the prefix
        // "7/".
        this.prefix = (groupId != Integer.MIN_VALUE) ? (groupId + "/") : "";
        this.total = size;
        this.count = offset;
        this.currentId = Integer.MIN_VALUE;
        this.owner = "";
    }

    public BatchCollector(int total, androidx.transition.HomeListHolder owner) {
        this.total = total;
        this.owner = owner;
        this.count = 0;
        this.currentId = 0;
        this.prefix = new ArrayList<HashMap<String, Object>>();
    }

    /**
     * The first call sets currentId to total, and later calls add count. For example, total 10 and
     * count 2 give 10, 12, 14. Only works on collectors built without a holder, since otherwise
     * prefix is a list and the String cast fails.
     */
    public void generateNewId() {
        currentId = (currentId == Integer.MIN_VALUE) ? total : (currentId + count);
        owner = (String) prefix + currentId;
    }

    public void checkIdGenerated() {
        if (currentId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }

    /**
     * Used for failed requests: the failure still counts toward total so the batch can finish.
     * currentId is incremented and passed on as the request id.
     */
    public synchronized void notifyIfComplete() {
        int completed = ++count;
        int requestId = ++currentId;
        if (completed == total) {
            @SuppressWarnings("unchecked")
            ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) prefix;
            androidx.transition.HomeListHolder holder = (androidx.transition.HomeListHolder) owner;
            @SuppressWarnings("unchecked")
            ArrayList<String> reqList = (ArrayList<String>) holder.urls;
            OneFragment.showAppList((OneFragment) holder.fragment,
                    (FragmentOneBinding) holder.binding, reqList, list, requestId);
        }
    }
}
