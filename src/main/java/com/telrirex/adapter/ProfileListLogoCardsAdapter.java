/*
 * Shows saved profile records as recycled profile_list_layout rows. Each record is a string map
 * keyed by names such as title, email, phone_number and logo. The edit and create-card buttons
 * copy the record's fields into PreferenceHelper and then start the matching activity. An options
 * button opens a popup menu and stores the tapped row's index in pos. The menu handler uses pos to
 * edit that record the same way or, after confirmation, to delete it from the database and the
 * list, then sets a new adapter on ActivityProfileLogoCards' static list view.
 */
package com.telrirex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.telrirex.R;
import com.telrirex.activity.ActivityGetDetailsLogo;
import com.telrirex.activity.ActivityProfileLogoCards;
import com.telrirex.activity.ActivitySelectLogoCard;
import com.telrirex.utills.PreferenceHelper;
import com.telrirex.utills.SQLiteDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileListLogoCardsAdapter extends BaseAdapter {

    /**
     * Shared list reference: deletes remove from it directly, and the replacement adapter is built
     * over this same object.
     */
    private final ArrayList<HashMap<String, String>> profileDetailList;
    Button btnAdd, btnCancel;
    EditText edtProfileName;
    private Activity activity;
    private PreferenceHelper preferenceHelper;
    /**
     * Static, so each new adapter instance replaces the inflater seen by all instances.
     */
    private static LayoutInflater inflater = null;
    SQLiteDatabaseHelper sqLiteDatabaseHelper;
    /**
     * Holds whichever row was bound last. getView reassigns it before use, so it is valid only
     * within one getView call.
     */
    private Holder holder;


    /**
     * Static and overwritten by every constructor call, including the one made after a delete.
     * Memory and file caching are turned on so logos scrolled back into view can come from cache.
     */
    public static ImageOptions imageOptions;

    /**
     * Index of the row whose options button was tapped most recently; the menu handler reads it
     * for both edit and delete.
     */
    int pos;
    AlertDialog dialog;
    public AQuery aQuery;


    public ProfileListLogoCardsAdapter(Activity activity, ArrayList<HashMap<String, String>> profileDetailList) {
        this.activity = activity;
        this.profileDetailList = profileDetailList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferenceHelper = new PreferenceHelper(activity);

        imageOptions = new ImageOptions();
        imageOptions.memCache = true;
        imageOptions.fileCache = true;
        aQuery = new AQuery(activity);


    }

    /**
     * Anchors the menu to the tapped options button, aligned to its end edge, and routes item taps
     * to MyMenuItemClickListener.
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(activity, view);
        popup.inflate(R.menu.popup_menu_item);
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.setGravity(Gravity.END);
        popup.show();
    }


    @Override
    public int getCount() {
        return profileDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * There is one layout for every row, so any recycled convertView can be rebound to any
     * position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * When convertView is given, reuses it and reads the cached child views from its Holder tag;
     * otherwise inflates a row and builds the Holder once.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.profile_list_layout, parent, false);
            holder = new Holder();
            holder.tvProfileNameList = (TextView) vi.findViewById(R.id.tvProfileNameList);
            holder.tvEmailList = (TextView) vi.findViewById(R.id.tvEmailList);
            holder.tvContactNoList = (TextView) vi.findViewById(R.id.tvContactNoList);
            holder.layoutCreateCard = (LinearLayout) vi.findViewById(R.id.layoutCreateCard);
            holder.layoutEditCard = (LinearLayout) vi.findViewById(R.id.layoutEditCard);
            holder.imgOptionList = (ImageButton) vi.findViewById(R.id.imgOptionList);
            holder.ivCardLogo = (ImageView) vi.findViewById(R.id.ivCardLogo);
            // The database helper is created only on this inflate path. The delete action relies
            // on it, and it exists by then because the menu can only open from an inflated row.
            sqLiteDatabaseHelper = new SQLiteDatabaseHelper(activity);
            vi.setTag(holder);
        } else {
            holder = (Holder) vi.getTag();
        }
        // Listeners are set on every bind, not only on inflate, because a recycled row would
        // otherwise keep a listener holding its previous position.
        holder.imgOptionList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(view);
                // pos is set after show(), but menu taps arrive later on the UI thread, so the
                // handler still sees this row's index.
                pos = position;
            }
        });
        // Copies all eleven fields of the record into preferences before starting
        // ActivityGetDetailsLogo.
        holder.layoutEditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferenceHelper.putAddress(profileDetailList.get(position).get("address"));
                preferenceHelper.putEmail(profileDetailList.get(position).get("email"));
                preferenceHelper.putFirstName(profileDetailList.get(position).get("firstname"));
                preferenceHelper.putLastName(profileDetailList.get(position).get("lastname"));
                preferenceHelper.putNumber(profileDetailList.get(position).get("phone_number"));
                preferenceHelper.putPost(profileDetailList.get(position).get("post_designation"));
                preferenceHelper.putSubTitle(profileDetailList.get(position).get("subtitle"));
                preferenceHelper.putTitle(profileDetailList.get(position).get("title"));
                preferenceHelper.putWebSite(profileDetailList.get(position).get("website"));
                preferenceHelper.putId(profileDetailList.get(position).get("id"));
                preferenceHelper.putLogo(profileDetailList.get(position).get("logo"));
                Intent intent = new Intent(activity, ActivityGetDetailsLogo.class);
                activity.startActivity(intent);
            }
        });
        // Stores the same eleven fields as the edit button, in a different order, then opens
        // ActivitySelectLogoCard instead.
        holder.layoutCreateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferenceHelper.putTitle(profileDetailList.get(position).get("title"));
                preferenceHelper.putEmail(profileDetailList.get(position).get("email"));
                preferenceHelper.putAddress(profileDetailList.get(position).get("address"));

                preferenceHelper.putFirstName(profileDetailList.get(position).get("firstname"));
                preferenceHelper.putLastName(profileDetailList.get(position).get("lastname"));
                preferenceHelper.putNumber(profileDetailList.get(position).get("phone_number"));
                preferenceHelper.putPost(profileDetailList.get(position).get("post_designation"));
                preferenceHelper.putSubTitle(profileDetailList.get(position).get("subtitle"));
                preferenceHelper.putWebSite(profileDetailList.get(position).get("website"));
                preferenceHelper.putId(profileDetailList.get(position).get("id"));
                preferenceHelper.putLogo(profileDetailList.get(position).get("logo"));
                activity.startActivity(new Intent(activity, ActivitySelectLogoCard.class));
            }
        });
        // A missing key gives null, which setText shows as empty text.
        holder.tvProfileNameList.setText(profileDetailList.get(position).get("title"));
        holder.tvEmailList.setText(profileDetailList.get(position).get("email"));
        holder.tvContactNoList.setText(profileDetailList.get(position).get("phone_number"));
        // Made visible on every bind so a recycled row starts from a known state before the logo
        // is loaded or cleared.
        holder.ivCardLogo.setVisibility(View.VISIBLE);
        // A missing or empty logo skips the load and clears what a recycled row still shows.
        if (!TextUtils.isEmpty(profileDetailList.get(position).get("logo"))) {

            aQuery.id(holder.ivCardLogo).image(profileDetailList.get(position).get("logo"), imageOptions);
        } else {
            aQuery.id(holder.ivCardLogo).clear();
        }
        return vi;
    }
    /**
     * Handles popup menu items for the row index held in pos.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.edit:
                    // This menu edit path stores the same fields as the row's edit button.
                    preferenceHelper.putAddress(profileDetailList.get(pos).get("address"));
                    preferenceHelper.putEmail(profileDetailList.get(pos).get("email"));
                    preferenceHelper.putFirstName(profileDetailList.get(pos).get("firstname"));
                    preferenceHelper.putLastName(profileDetailList.get(pos).get("lastname"));
                    preferenceHelper.putNumber(profileDetailList.get(pos).get("phone_number"));
                    preferenceHelper.putPost(profileDetailList.get(pos).get("post_designation"));
                    preferenceHelper.putSubTitle(profileDetailList.get(pos).get("subtitle"));
                    preferenceHelper.putTitle(profileDetailList.get(pos).get("title"));
                    preferenceHelper.putWebSite(profileDetailList.get(pos).get("website"));
                    preferenceHelper.putLogo(profileDetailList.get(pos).get("logo"));
                    preferenceHelper.putId(profileDetailList.get(pos).get("id"));
                    Intent intent = new Intent(activity, ActivityGetDetailsLogo.class);
                    activity.startActivity(intent);
                    return true;
                // Asks for confirmation first; only the Ok button touches the database or the
                // list.
                case R.id.delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Warning");
                    builder.setMessage("Are you sure you want to delete profile?");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The record is deleted from the database by its id before the list
                            // entry at pos is dropped, while pos still points at it.
                            sqLiteDatabaseHelper.deleteLogoCard(profileDetailList.get(pos).get("id"));


                            profileDetailList.remove(pos);
                            // A new adapter over the same shortened list goes onto the activity's
                            // static list view, which rebinds every row; deleting index 1 of three
                            // records leaves two rows.
                            ProfileListLogoCardsAdapter adapter = new ProfileListLogoCardsAdapter(activity, profileDetailList);
                            ActivityProfileLogoCards.lvProfileLogoCards.setAdapter(adapter);
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                    return true;
                default:
            }
            // Any other item id falls through to false, reporting the click as not handled.
            return false;
        }
    }


    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    private class Holder {
        TextView tvProfileNameList, tvEmailList, tvContactNoList;
        LinearLayout layoutCreateCard, layoutEditCard;
        ImageButton imgOptionList;
        ImageView ivCardLogo;
    }

}
