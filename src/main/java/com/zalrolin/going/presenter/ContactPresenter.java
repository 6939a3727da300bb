/*
 * Reads the device's contacts through ContentResolver into PeopleCard entries, and fetches a
 * share-message text from the server. loadContacts runs synchronously on the calling thread. It
 * queries the raw contacts table, then queries each contact's data rows to collect phone numbers.
 * The share message is requested through a ShareMessageApi with a ResultInfoSubscriber.
 */
package com.zalrolin.going.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.PeopleCard;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Views.contract.PeopleCardView;
import com.zalrolin.going.api.service.ShareMessageApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactPresenter extends Presenter<PeopleCardView> {
    private ShareMessageApi contactRepository;

    public ContactPresenter() {
        contactRepository = new com.zalrolin.going.api2.ShareMessageRequest();
    }

    public void loadContacts(Context context) {
        List<PeopleCard> mCards = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        // A null cursor skips the loop entirely and falls through to the empty-result handling
        // below.
        Cursor contactCursor = cr.query(Uri.parse("content://com.android.contacts/raw_contacts"), null, null, null, null, null);
        if (contactCursor != null) {
            while (contactCursor.moveToNext()) {
                int contactId = contactCursor.getInt(contactCursor.getColumnIndex("_id"));
                String name = contactCursor.getString(contactCursor.getColumnIndex("display_name"));
                // One extra query runs per contact on the caller's thread, so the time taken grows
                // with the number of contacts.
                Cursor phoneCursor = cr.query(Uri.parse("content://com.android.contacts/raw_contacts/" + contactId + "/data"), null,null,  null, null, null);
                if(phoneCursor != null) {
                    List<String> mPhones = new ArrayList<>();

                    while (phoneCursor.moveToNext()) {

                        //取得电话号码(可能存在多个号码)
                        String strPhoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                        String mimeType = phoneCursor.getString(phoneCursor.getColumnIndex("mimetype"));
                        // Takes the part of the MIME type after the first slash. For example,
                        // "vnd.android.cursor.item/phone_v2" gives "phone_v2", which marks a
                        // phone-number row; other data rows such as names are skipped.
                        String mime = mimeType.substring(mimeType.indexOf("/")+1,mimeType.length());
                        if("phone_v2".equals(mime)&& !TextUtils.isEmpty(strPhoneNumber)) {
                            mPhones.add(strPhoneNumber);
                        }
                    }
                    // Each per-contact cursor is closed before moving to the next contact, so
                    // cursors do not accumulate across the loop.
                    phoneCursor.close();
                    // Contacts without any non-empty phone number get no card.
                    if (mPhones.size() > 0)
                        mCards.add(new PeopleCard(name, mPhones));
                }
            }
            contactCursor.close();
        }
        // When no cards were built, the loading indicator is hidden instead of calling
        // showPeopleCards.
        if (!mCards.isEmpty()) {
            view.showPeopleCards(mCards);
        } else
            view.hideLoading();
    }

    public void loadShareMessage() {

         // This subscription is not passed to the presenter's subscribe().
         contactRepository.fetchShareMessage().subscribe(new ResultInfoSubscriber<Map<String, String>>() {

             @Override
             public void onSuccess(Map<String, String> response) {
                 view.showError(response.get("shareMessage"));
             }

             @Override
             public void onFail(String msg) {
                 // The base onFail is not called, so failure handling consists only of
                 // onShareMessageFail().
                 view.onShareMessageFail();
             }
         });

    }
}
