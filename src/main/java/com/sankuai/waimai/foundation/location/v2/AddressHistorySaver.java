/*
 * Saves the user's recent addresses as a WmHistoryAddressList stamped with the current user id and
 * the current time. It keeps at most the first 50 entries and hands the result to
 * AddressHistoryRepository.
 */
package com.sankuai.waimai.foundation.location.v2;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressHistorySaver {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveAddressHistory(final List<WmHistoryAddressList.SimpleAddressItem> simpleAddressItems) {
        if (PatchProxy
                .isSupport(new Object[]{simpleAddressItems}, null, AddressHistorySaver.changeQuickRedirect,
                        14986209)) {
            PatchProxy.accessDispatch(new Object[]{simpleAddressItems}, null, AddressHistorySaver.changeQuickRedirect,
                    14986209);
            return;
        }
        WmHistoryAddressList historyAddressList = new WmHistoryAddressList();
        // Stays 0 when no user is logged in, so the record is stored under user id 0.
        long userid = 0L;
        final User currentUser = UserCenter.getInstance(com.meituan.android.singleton.c.b())
                .getUser();
        if (currentUser != null) {
            userid = currentUser.id;
        }
        historyAddressList.setUserId(userid);
        historyAddressList.setUpdateTime(System.currentTimeMillis());

        // When CollectionUtils.isEmpty reports the input empty, a record holding only the id and
        // time is still saved.
        if (CollectionUtils.isEmpty(simpleAddressItems)) {
            AddressHistoryRepository.saveHistoryAddressList(historyAddressList);
            return;
        }

        // 最多保存前 50 个地址
        final int size = simpleAddressItems.size();
        // For example, 120 items gives 50 copied and 30 items gives all 30, keeping the list's
        // original order.
        final int addressSize = size > 50 ? 50 : size;

        // Copying into a fresh list, not a subList view, keeps later structural changes to the
        // caller's list out of the saved record.
        final List<WmHistoryAddressList.SimpleAddressItem> addressItems = new ArrayList<>();
        for (int i = 0; i < addressSize; ++i) {
            addressItems.add(simpleAddressItems.get(i));
        }
        historyAddressList.setAddressItems(addressItems);
        AddressHistoryRepository.saveHistoryAddressList(historyAddressList);
    }

}
