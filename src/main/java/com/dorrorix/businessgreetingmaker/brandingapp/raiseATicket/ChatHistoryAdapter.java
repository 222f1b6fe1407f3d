/*
 * Renders a ticket's chat history in a RecyclerView, one row per ChatHistoryModel, by inflating
 * one layout that holds every bubble variant and then, in bindMessage, hiding the optional views
 * and showing only those the row needs. The variant comes from the row's user id (1 or not 1) and
 * from whether the previous row has the same kind of id, so the first row of a run and the rows
 * that follow it use different view groups. A path that is not audio is split on commas; each part
 * is loaded with Glide if it starts with https, or, when it exists as a local file, passed to one
 * of four bind*Media helpers that sort it into image, video or plain file name. Taps on images and
 * media boxes go through openMediaPath or openMessageMedia, which send https paths to an
 * ACTION_VIEW intent and all other paths to the MediaOpener. Each holder gets a back-key listener
 * copied from the adapter on every bind.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import static com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket.ChatHistoryAdapter.MessageViewHolder.*;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import de.hdodenhof.circleimageview.CircleImageView;

import media.MediaOpener;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the ticket chat history. Each row is a ChatHistoryModel, and the view group a row
 * uses depends on its user id and on the kind of the previous row in the list.
 */
public class ChatHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Used for Glide's application context, for building the ShapeableImageViews, for
     * ContextCompat drawable lookups, for the SaveData photo URL and for startActivity when an
     * https link is opened. Inflation uses the parent's context instead.
     */
    public final Activity activity;
    /**
     * Receives every tapped path that does not start with https, from both the per-image listeners
     * and the media box listeners.
     */
    public final MediaOpener mediaOpener;
    /**
     * Static, so one value is shared by every instance of this adapter and by every row, and it
     * outlives any single adapter; bindMessage rewrites it at the end of each bind.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * lastLeftModel is set to a non-1 row that starts a run (first row, or previous row has id 1),
     * and lastRightModel to an id-1 row that starts a run. Binding an id-1 row clears
     * lastLeftModel, binding any other row clears lastRightModel, and notifyData clears both.
     * RecyclerView binds rows in scroll order, so these describe the most recently bound row, not
     * a fixed list position.
     */
    public ChatHistoryModel lastLeftModel,lastRightModel;
    /**
     * Raw list whose elements are cast to ChatHistoryModel on every access, so any other element
     * type throws ClassCastException at bind or click time. A null list gives a count of zero.
     * notifyData replaces it.
     */
    public List items;
    /**
     * Copied into each holder at the end of bindMessage, so a new value reaches a row only when
     * that row is bound again. It may be null; the holder then still consumes the back key release
     * without calling anything.
     */
    public BackPressListener backPressListener;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
     * bind but RecyclerView is not told about them unless a notify method runs.
     */
    public ChatHistoryAdapter(final Activity activity, List items, MediaOpener mediaOpener) {
        this.activity = activity;
        this.items = items;
        this.mediaOpener = mediaOpener;
    }


    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so an item's id changes whenever rows before it are
        // inserted or removed.
        return position;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // viewType is ignored: every holder inflates the same layout containing all four bubble
        // groups, and bindMessage decides which parts are visible. attachToRoot is false because
        // RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_history_row_layout, parent, false);
        return new MessageViewHolder(view);
    }




    /**
     * Callback run by MessageViewHolder.onKeyEvent when the back key is released while a row has
     * focus.
     */
    public interface BackPressListener {
        void onBackPressed();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MessageViewHolder instances.
        bindMessage((MessageViewHolder) holder, position);
    }

    /**
     * Picks one of four view groups per row. Example with user ids [5, 5, 1, 1, 1]: row 0 has no
     * previous row and shows receiverMessageBoxHolder; row 1 follows a non-1 row and shows
     * leftMessageBoxHolder; row 2 follows a non-1 row and shows leftAvatarHolder; rows 3 and 4
     * follow id-1 rows and show rightMessageBoxHolder. Each group has its own voice player, media
     * box, message text, time text and avatar target, and within a row the path is handled first,
     * then audio, description, time and avatar.
     */
    public void bindMessage(@SuppressLint("RecyclerView") MessageViewHolder holder, int position) {
        // Holders are reused, so every optional view is hidden first and only the views this
        // message needs are shown again. Image views added to the media boxes by an earlier bind
        // are removed here.
        hideAllViews(holder);
        removeAddedImages(getLeftMediaBox(holder));
        removeAddedImages(getRightMediaBox(holder));
        removeAddedImages(getSentMediaBox(holder));
        removeAddedImages(getReceivedMediaBox(holder));

        final ChatHistoryModel model = (ChatHistoryModel) items.get(position);
        // formatDate returns null for a date string that does not parse as yyyy-MM-dd, and
        // TextView shows a null text as empty.
        getDateHeader(holder).setText(formatDate(model.getDate()));

        // The header shows on the first row and on any row whose raw date string differs from the
        // previous row's, compared ignoring case before formatting, so consecutive rows with the
        // same date string share one header.
        if (position > 0) {
            if (((ChatHistoryModel) items.get(position)).getDate().equalsIgnoreCase(((ChatHistoryModel) items.get(position - 1)).getDate())) {
                getDateHeader(holder).setVisibility(View.GONE);
            } else {
                getDateHeader(holder).setVisibility(View.VISIBLE);
            }
        } else {
            getDateHeader(holder).setVisibility(View.VISIBLE);

        }

        // Any user id other than 1 takes this branch; clearing lastRightModel here means that
        // field only survives while id-1 rows are being bound.
        if (((ChatHistoryModel) items.get(position)).getUserId() != 1) {
            lastRightModel = null;

            // A non-1 row after another non-1 row continues the run and uses the group below; the
            // list's first row or a non-1 row after an id-1 row goes to the else branch.
            if (position > 0 && ((ChatHistoryModel) items.get(position - 1)).getUserId() != 1) {
                getLeftMessageBoxHolder(holder).setVisibility(View.VISIBLE);
                // getPath holds either one path or several joined by commas; a null path skips all
                // attachment handling for the row.
                if (((ChatHistoryModel) items.get(position)).getPath() != null) {
                    String path = ((ChatHistoryModel) items.get(position)).getPath();
                    // ".mp3" anywhere in the string, even inside a comma list, routes the whole
                    // string to the voice player as one audio source, so no image views are
                    // created for that row.
                    if (path.contains(".mp3")) {
                        getRightVoicePlayer(holder).setVisibility(View.VISIBLE);
                        getRightVoicePlayer(holder).setAudio(path);
                        getRightVoicePlayer(holder).setVisualizationPlayedColor(R.color.purple_500);
                        getRightVoicePlayer(holder).setVisualizationNotPlayedColor(R.color.white);
                        // The else-if chain skips the image handling below for this path.
                    } else if (path.contains(",")) {
                        // String.split drops trailing empty strings, so "a.jpg,b.jpg," gives two
                        // entries. Each entry gets its own image view and its own click target.
                        String[] paths = path.split(",");
                        for (int j = 0; j < paths.length; j++) {
                            // A new view is built on every bind; removeAddedImages at the start of
                            // the next bind is what keeps these from piling up in the box. Corner
                            // family 0 is CornerFamily.ROUNDED, here with a 35-pixel radius.
                            ShapeableImageView imageView = new ShapeableImageView(activity);
                            imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCorners(0,35).build());
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            // Only the "https" prefix counts as remote; any other string,
                            // including an http URL, goes to the File branch. For remote entries
                            // the box is made visible and the view is added before the load
                            // starts.
                            if (paths[j].startsWith("https")) {
                                getReceivedMediaBox(holder).setVisibility(View.VISIBLE);
                                getReceivedMediaBox(holder).addView(imageView);

                                RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                                        .asDrawable()
                                        .load(paths[j]);

                                // requestBuilder is a raw type, so placeholder's return type
                                // erases to Glide's base options type, which is why the result is
                                // cast back to RequestBuilder before into() is called.
                                RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

                                requestBuilderPlaceHolder
                                        .into(imageView);
                            } else {
                                // A local entry is added only when the file exists;
                                // bindReceivedMedia then shows it as an image, as a video with a
                                // play icon, or as a file name in rightMessageText. A missing file
                                // adds nothing to the box.
                                File imgFile = new File(paths[j]);
                                if (imgFile.exists()) {
                                    getReceivedMediaBox(holder).addView(imageView);
                                    bindReceivedMedia(imgFile.getAbsolutePath(), holder, imageView);
                                }

                            }


                            // Padding (15 px top, 10 px bottom) and layout params are applied
                            // after the view may already be in the box; setLayoutParams triggers a
                            // new layout pass, so the final size is the same either way.
                            imageView.setPadding(0, 15, 0, 10);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, // Width
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                            imageView.setLayoutParams(params);
                            // The lambda needs an effectively final copy of the loop index;
                            // tapping this image opens only paths[finalJ].
                            int finalJ = j;
                            imageView.setOnClickListener(v -> openArrayAttachment(paths, finalJ, v));


                        }

                    } else {
                        // Single path: same remote or local handling as one list entry, but with
                        // no fixed padding.
                        ShapeableImageView imageView = new ShapeableImageView(activity);
                        imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCorners(0,35).build());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        // Only a row with a description gives the image 20 px of top padding.
                        if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                            imageView.setPadding(0, 20, 0, 0);
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, // Width
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        imageView.setLayoutParams(params);


                        // Remote single path: the box is shown and the view added before Glide
                        // starts the load.
                        if (path.startsWith("https")) {
                            getReceivedMediaBox(holder).setVisibility(View.VISIBLE);

                            getReceivedMediaBox(holder).addView(imageView);

                            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                                    .asDrawable()
                                    .load(path);

                            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

                            requestBuilderPlaceHolder
                                    .into(imageView);
                        } else {
                            // A local path is shown only if the file exists; bindReceivedMedia
                            // decides between image, video and file name from the path text.
                            File imgFile = new File(path);
                            if (imgFile.exists()) {
                                getReceivedMediaBox(holder).addView(imageView);
                                bindReceivedMedia(imgFile.getAbsolutePath(), holder, imageView);
                            }

                        }


                        // Tapping the image opens only this path; a tap elsewhere in the box
                        // reaches the box listener set at the end of bindMessage.
                        imageView.setOnClickListener(v -> openSingleAttachment(path, v));

                    }


                }

                // getAudio is separate from getPath, and a row may carry both. Both target
                // rightVoicePlayer, and this setAudio call comes after the one made for an .mp3
                // path. With a description the player gets 25 px of top padding.
                if (((ChatHistoryModel) items.get(position)).getAudio() != null) {
                    if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                        getRightVoicePlayer(holder).setPadding(0, 25, 0, 0);
                    }
                    String audioPath = ((ChatHistoryModel) items.get(position)).getAudio();
                    getRightVoicePlayer(holder).setVisibility(View.VISIBLE);
                    getRightVoicePlayer(holder).setAudio(audioPath);
                    getRightVoicePlayer(holder).setVisualizationPlayedColor(R.color.brand);
                    getRightVoicePlayer(holder).setVisualizationNotPlayedColor(R.color.white);

                }

                // Written after the path handling, so for a local file that is neither image nor
                // video the description replaces the file name bindReceivedMedia put into
                // rightMessageText.
                if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                    getRightMessageText(holder).setVisibility(View.VISIBLE);
                    getRightMessageText(holder).setText(((ChatHistoryModel) items.get(position)).getDesc());
                }

                // Time text is written only when getTime is non-null; formatTime hands back the
                // raw string if it does not parse as HH:mm:ss.
                if (((ChatHistoryModel) items.get(position)).getTime() != null) {
                    getReceivedTimeText(holder).setText(formatTime(((ChatHistoryModel) items.get(position)).getTime()));
                }

                // This group's avatar loads the URL from SaveData.getUserPhotoUrl, with dummy_user
                // shown until it loads. Glide is given the application context, so the request
                // follows the application's lifecycle rather than the activity's.
                RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                        .asDrawable()
                        .load(SaveData.getUserPhotoUrl(activity));

                RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                        .placeholder(R.drawable.dummy_user);

                requestBuilderPlaceHolder
                        .into(holder.receivedAvatar);


            } else {
                // First non-1 row of a run: this group uses receiverMessageBoxHolder,
                // leftVoicePlayer, sentMediaBox, secondaryMessageText, sentTimeText and
                // sentAvatar, and records the row in lastLeftModel.
                getReceiverMessageBoxHolder(holder).setVisibility(View.VISIBLE);
                lastLeftModel = (ChatHistoryModel) items.get(position);

                if (((ChatHistoryModel) items.get(position)).getPath() != null) {
                    String path = ((ChatHistoryModel) items.get(position)).getPath();
                    // As in the continuing branch, ".mp3" anywhere sends the whole string to the
                    // voice player, here leftVoicePlayer, and skips image handling.
                    if (path.contains(".mp3")) {
                        getLeftVoicePlayer(holder).setVisibility(View.VISIBLE);
                        getLeftVoicePlayer(holder).setAudio(path);
                        getLeftVoicePlayer(holder).setVisualizationPlayedColor(R.color.purple_500);
                        getLeftVoicePlayer(holder).setVisualizationNotPlayedColor(R.color.white);

                    } else if (path.contains(",")) {
                        String[] paths = path.split(",");
                        for (int j = 0; j < paths.length; j++) {
                            ShapeableImageView imageView = new ShapeableImageView(activity);
                            imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCorners(0,35).build());
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            // Remote entries show sentMediaBox and are added before loading; only
                            // the https prefix counts as remote.
                            if (paths[j].startsWith("https")) {
                                getSentMediaBox(holder).setVisibility(View.VISIBLE);
                                getSentMediaBox(holder).addView(imageView);

                                RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                                        .asDrawable()
                                        .load(paths[j]);

                                RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

                                requestBuilderPlaceHolder
                                        .into(imageView);
                            } else {
                                // Local entries are added only if the file exists; bindSentMedia
                                // then chooses image, video with play icon, or text.
                                File imgFile = new File(paths[j]);
                                if (imgFile.exists()) {
                                    getSentMediaBox(holder).addView(imageView);
                                    bindSentMedia(imgFile.getAbsolutePath(), holder, imageView);
                                }

                            }


                            imageView.setPadding(0, 15, 0, 10);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, // Width
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                            imageView.setLayoutParams(params);


                            // Effectively final copy of the index, so each image opens its own
                            // entry.
                            int finalJ = j;
                            imageView.setOnClickListener(v -> openSentArrayAttachment(paths, finalJ, v));


                        }

                    } else {
                        ShapeableImageView imageView = new ShapeableImageView(activity);
                        imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCorners(0,35).build());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


                        // Remote single path goes straight into sentMediaBox with the
                        // upload_holder placeholder.
                        if (path.startsWith("https")) {
                            getSentMediaBox(holder).setVisibility(View.VISIBLE);
                            getSentMediaBox(holder).addView(imageView);

                            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                                    .asDrawable()
                                    .load(path);

                            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

                            requestBuilderPlaceHolder
                                    .into(imageView);
                        } else {
                            // A missing local file adds nothing; an existing one goes through
                            // bindSentMedia.
                            File imgFile = new File(path);
                            if (imgFile.exists()) {


                                getSentMediaBox(holder).addView(imageView);
                                bindSentMedia(imgFile.getAbsolutePath(), holder, imageView);

                            }

                        }

                        // With a description the image gets 20 px of top padding; the padding is
                        // set after the load starts, which only affects layout, not the loaded
                        // drawable.
                        if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                            imageView.setPadding(0, 20, 0, 0);
                        }


                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, // Width
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        imageView.setLayoutParams(params);


                        // The image's own listener opens just this path, ahead of the box
                        // listener.
                        imageView.setOnClickListener(v -> openSentAttachment(path, v));

                    }


                }

                // Audio also targets leftVoicePlayer, after any .mp3 path above, and uses the
                // brand color for the played part.
                if (((ChatHistoryModel) items.get(position)).getAudio() != null) {
                    if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                        getLeftVoicePlayer(holder).setPadding(0, 25, 0, 0);
                    }
                    String audioPath = ((ChatHistoryModel) items.get(position)).getAudio();
                    getLeftVoicePlayer(holder).setVisibility(View.VISIBLE);
                    getLeftVoicePlayer(holder).setAudio(audioPath);
                    getLeftVoicePlayer(holder).setVisualizationPlayedColor(R.color.brand);
                    getLeftVoicePlayer(holder).setVisualizationNotPlayedColor(R.color.white);
                }

                // Set after bindSentMedia, so the description replaces the path text it wrote into
                // secondaryMessageText.
                if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                    getSecondaryMessageText(holder).setVisibility(View.VISIBLE);
                    getSecondaryMessageText(holder).setText(((ChatHistoryModel) items.get(position)).getDesc());
                }

                if (((ChatHistoryModel) items.get(position)).getTime() != null) {
                    getSentTimeText(holder).setText(formatTime(((ChatHistoryModel) items.get(position)).getTime()));
                }

                // Same avatar source and placeholder as the continuing non-1 branch, loaded into
                // sentAvatar.
                RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                        .asDrawable()
                        .load(SaveData.getUserPhotoUrl(activity));

                RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                        .placeholder(R.drawable.dummy_user);

                requestBuilderPlaceHolder
                        .into(holder.sentAvatar);


            }

        } else {

            // User id 1 rows: clearing lastLeftModel here means that field only survives while
            // non-1 rows are being bound.
            lastLeftModel = null;

            // An id-1 row after another id-1 row continues the run and uses rightMessageBoxHolder;
            // the list's first row or an id-1 row after a non-1 row goes to the else branch.
            if (position > 0 && ((ChatHistoryModel) items.get(position - 1)).getUserId() == 1) {

                getRightMessageBoxHolder(holder).setVisibility(View.VISIBLE);

                if (((ChatHistoryModel) items.get(position)).getPath() != null) {

                    String path = ((ChatHistoryModel) items.get(position)).getPath();

                    // For user id 1 the audio check matches "mp3" without the dot. Such a path
                    // skips the image handling below.
                    if (path.contains("mp3")) {
                        getReceivedVoicePlayer(holder).setVisibility(View.VISIBLE);
                        getReceivedVoicePlayer(holder).setAudio(path);
                        getReceivedVoicePlayer(holder).setVisualizationPlayedColor(R.color.purple_500);
                        getReceivedVoicePlayer(holder).setVisualizationNotPlayedColor(R.color.white);
                    } else if (path.contains(",")) {

                        // Same comma split as the non-1 branches, but in this branch each view is
                        // added to rightMediaBox at the end of its iteration.
                        String[] paths = path.split(",");

                        for (int j = 0; j < paths.length; j++) {

                            ShapeableImageView imageView = new ShapeableImageView(activity);
                            imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCorners(0,35).build());
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


                            // The remote view is not added yet; only the box's visibility changes
                            // here, and the view joins the box at the end of the iteration.
                            if (paths[j].startsWith("https")) {
                                getRightMediaBox(holder).setVisibility(View.VISIBLE);

                                RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                                        .asDrawable()
                                        .load(paths[j]);

                                RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

                                requestBuilderPlaceHolder
                                        .into(imageView);
                            } else {
                                // Unlike the non-1 branches, the view is still added at the end of
                                // the iteration when the file does not exist; it then stays empty,
                                // and rightMediaBox is shown only by bindLowerMedia or a remote
                                // entry.
                                File imgFile = new File(paths[j]);
                                if (imgFile.exists()) {
                                    bindLowerMedia(imgFile.getAbsolutePath(), holder, imageView);

                                }

                            }


                            // 15 px top and 10 px bottom padding, as in the other comma branches.
                            imageView.setPadding(0, 15, 0, 10);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, // Width
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                            imageView.setLayoutParams(params);


                            int finalJ = j;
                            imageView.setOnClickListener(v -> openReceivedArrayAttachment(paths, finalJ, v));


                            // Views are appended in list order, so the box shows entries in the
                            // order of the comma list.
                            getRightMediaBox(holder).addView(imageView);


                        }

                    } else {

                        // Single id-1 path: the view is built, loaded, and added to rightMediaBox
                        // at the end whether or not a local file exists.
                        ShapeableImageView imageView = new ShapeableImageView(activity);
                        imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCorners(0,35).build());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


                        if (path.startsWith("https")) {
                            getRightMediaBox(holder).setVisibility(View.VISIBLE);

                            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                                    .asDrawable()
                                    .load(path);

                            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

                            requestBuilderPlaceHolder
                                    .into(imageView);
                        } else {
                            // An existing local file goes through bindLowerMedia; otherwise the
                            // view stays empty.
                            File imgFile = new File(path);
                            if (imgFile.exists()) {
                                bindLowerMedia(imgFile.getAbsolutePath(), holder, imageView);

                            }

                        }


                        // In both id-1 branches a description gives the single image 10 px top and
                        // bottom padding.
                        if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                            imageView.setPadding(0, 10, 0, 10);
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, // Width
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        imageView.setLayoutParams(params);


                        imageView.setOnClickListener(v -> openReceivedAttachment(path, v));
                        // Added after the listener is set; a click target is in place before the
                        // view reaches the layout.
                        getRightMediaBox(holder).addView(imageView);

                    }

                }

                // Audio uses receivedVoicePlayer, the same player as an "mp3" path, and this call
                // comes after that one; both use purple_500 for the played part.
                if (((ChatHistoryModel) items.get(position)).getAudio() != null) {
                    if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                        getReceivedVoicePlayer(holder).setPadding(0, 25, 0, 0);
                    }
                    String path = ((ChatHistoryModel) items.get(position)).getAudio();
                    getReceivedVoicePlayer(holder).setVisibility(View.VISIBLE);
                    getReceivedVoicePlayer(holder).setAudio(path);
                    getReceivedVoicePlayer(holder).setVisualizationPlayedColor(R.color.purple_500);
                    getReceivedVoicePlayer(holder).setVisualizationNotPlayedColor(R.color.white);
                }


                // Set after bindLowerMedia, so the description replaces the file name it wrote
                // into leftMessageText.
                if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                    getLeftMessageText(holder).setVisibility(View.VISIBLE);
                    getLeftMessageText(holder).setText(((ChatHistoryModel) items.get(position)).getDesc());

                }
                if (((ChatHistoryModel) items.get(position)).getTime() != null) {
                    getRightTimeText(holder).setText(formatTime(((ChatHistoryModel) items.get(position)).getTime()));
                }

                // The id-1 avatar loads the journey_gif drawable resource rather than a user
                // photo, with dummy_user as placeholder.
                RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                        .asDrawable()
                        .load(R.drawable.journey_gif);
                RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                        .placeholder(R.drawable.dummy_user);

                requestBuilderPlaceHolder
                        .into(holder.rightAvatar);


            } else {
                // First id-1 row of a run: this group uses leftAvatarHolder, sentVoicePlayer,
                // leftMediaBox, primaryMessageText and leftTimeText, and records the row in
                // lastRightModel.
                lastRightModel = (ChatHistoryModel) items.get(position);

                getLeftAvatarHolder(holder).setVisibility(View.VISIBLE);

                if (((ChatHistoryModel) items.get(position)).getPath() != null) {
                    String path = ((ChatHistoryModel) items.get(position)).getPath();
                    if (path.contains("mp3")) {
                        getSentVoicePlayer(holder).setVisibility(View.VISIBLE);
                        getSentVoicePlayer(holder).setAudio(path);
                        getSentVoicePlayer(holder).setVisualizationPlayedColor(R.color.purple_500);
                        getSentVoicePlayer(holder).setVisualizationNotPlayedColor(R.color.white);
                    } else if (path.contains(",")) {
                        String[] paths = path.split(",");
                        for (int j = 0; j < paths.length; j++) {
                            ShapeableImageView imageView = new ShapeableImageView(activity);

                            imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCorners(0,35).build());
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


                            // Remote entries only show leftMediaBox here; the view is added at the
                            // end of the iteration.
                            if (paths[j].startsWith("https")) {
                                getLeftMediaBox(holder).setVisibility(View.VISIBLE);

                                RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                                        .asDrawable()
                                        .load(paths[j]);

                                RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

                                requestBuilderPlaceHolder
                                        .into(imageView);
                            } else {
                                // As in the other id-1 branch, the view is added later even if
                                // this file is missing; bindOtherMedia runs only for existing
                                // files.
                                File imgFile = new File(paths[j]);
                                if (imgFile.exists()) {

                                    bindOtherMedia(imgFile.getAbsolutePath(), holder, imageView);

                                }

                            }

                            imageView.setPadding(0, 15, 0, 10);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, // Width
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                            imageView.setLayoutParams(params);


                            // Effectively final index copy so each image opens its own entry.
                            int finalJ = j;
                            imageView.setOnClickListener(v -> openOtherArrayAttachment(paths, finalJ, v));


                            // Appended in comma-list order.
                            getLeftMediaBox(holder).addView(imageView);

                        }

                    } else {

                        ShapeableImageView imageView = new ShapeableImageView(activity);
                        imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCorners(0,35).build());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        // Remote single path shows leftMediaBox before loading.
                        if (path.startsWith("https")) {
                            getLeftMediaBox(holder).setVisibility(View.VISIBLE);

                            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                                    .asDrawable()
                                    .load(path);

                            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

                            requestBuilderPlaceHolder
                                    .into(imageView);
                        } else {
                            // Existing local file goes through bindOtherMedia, which picks image,
                            // video or file name.
                            File imgFile = new File(path);
                            if (imgFile.exists()) {
                                bindOtherMedia(imgFile.getAbsolutePath(), holder, imageView);


                            }

                        }


                        // 10 px top and bottom padding only when a description is present.
                        if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                            imageView.setPadding(0, 10, 0, 10);
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, // Width
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        imageView.setLayoutParams(params);


                        imageView.setOnClickListener(v -> openOtherAttachment(path, v));
                        // Added last, after the listener.
                        getLeftMediaBox(holder).addView(imageView);

                    }

                }

                // Audio goes to sentVoicePlayer after any "mp3" path set above, with 25 px top
                // padding when a description is present.
                if (((ChatHistoryModel) items.get(position)).getAudio() != null) {

                    if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                        getSentVoicePlayer(holder).setPadding(0, 25, 0, 0);
                    }
                    String path = ((ChatHistoryModel) items.get(position)).getAudio();
                    getSentVoicePlayer(holder).setVisibility(View.VISIBLE);
                    getSentVoicePlayer(holder).setAudio(path);
                    getSentVoicePlayer(holder).setVisualizationPlayedColor(R.color.purple_500);
                    getSentVoicePlayer(holder).setVisualizationNotPlayedColor(R.color.white);
                }
                // Written after bindOtherMedia, so the description replaces the file name in
                // primaryMessageText.
                if (((ChatHistoryModel) items.get(position)).getDesc() != null) {
                    getPrimaryMessageText(holder).setVisibility(View.VISIBLE);
                    getPrimaryMessageText(holder).setText(((ChatHistoryModel) items.get(position)).getDesc());

                }

                if (((ChatHistoryModel) items.get(position)).getTime() != null) {
                    getLeftTimeText(holder).setText(formatTime(((ChatHistoryModel) items.get(position)).getTime()));
                }

                // Like the continuing id-1 branch, this loads journey_gif into rightAvatar.
                RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                        .asDrawable()
                        .load(R.drawable.journey_gif);
                RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                        .placeholder(R.drawable.dummy_user);

                requestBuilderPlaceHolder
                        .into(holder.rightAvatar);

            }
        }

        // Each assignment replaces the one before it, so the static mediaPlayer ends up holding
        // the value from rightVoicePlayer of the last holder bound. The steps from here on run for
        // every row.
        mediaPlayer = getSentVoicePlayer(holder).getMediaPlayer();
        mediaPlayer = getReceivedVoicePlayer(holder).getMediaPlayer();
        mediaPlayer = getLeftVoicePlayer(holder).getMediaPlayer();
        mediaPlayer = getRightVoicePlayer(holder).getMediaPlayer();

        // These run for every row, whatever branch was taken. Each listener keeps the bind-time
        // position and looks up the row when tapped, then calls openMessageMedia with the row's
        // full getPath string, unsplit, so a comma list reaches it as one string. A tap on a child
        // image view goes to that image's own listener instead.
        getLeftMediaBox(holder).setOnClickListener(v -> onMediaRowClick(position, v));
        getSentMediaBox(holder).setOnClickListener(v -> onRowClick(position, v));
        getRightMediaBox(holder).setOnClickListener(v -> onTextRowClick(position, v));
        getReceivedMediaBox(holder).setOnClickListener(v -> onFileRowClick(position, v));

        // Refreshes the holder's listener on every bind, so it matches the adapter's current
        // field.
        holder.setBackPressListener(backPressListener);
    }

    /**
     * The four box handlers differ only in name. Each reads the row at the given position at tap
     * time, so that position must still be inside items then or get throws
     * IndexOutOfBoundsException.
     */
    public final void onMediaRowClick(int position, View v) {
        openMessageMedia((ChatHistoryModel) items.get(position));
    }

    public final void onRowClick(int position, View v) {
        openMessageMedia((ChatHistoryModel) items.get(position));
    }

    public final void onTextRowClick(int position, View v) {
        openMessageMedia((ChatHistoryModel) items.get(position));
    }

    public final void onFileRowClick(int position, View v) {
        openMessageMedia((ChatHistoryModel) items.get(position));
    }

    /**
     * The eight attachment handlers forward one path, or paths[position], to openMediaPath; here
     * position is the index in the split array, not the adapter position.
     */
    public final void openOtherAttachment(String path, View v) {
        openMediaPath(path);
    }

    public final void openOtherArrayAttachment(String[] paths, int position, View v) {
        openMediaPath(paths[position]);
    }

    public final void openReceivedAttachment(String path, View v) {
        openMediaPath(path);
    }

    public final void openReceivedArrayAttachment(String[] paths, int position, View v) {
        openMediaPath(paths[position]);
    }

    public final void openSentAttachment(String path, View v) {
        openMediaPath(path);
    }

    public final void openSentArrayAttachment(String[] paths, int position, View v) {
        openMediaPath(paths[position]);
    }

    public final void openSingleAttachment(String path, View v) {
        openMediaPath(path);
    }

    public final void openArrayAttachment(String[] paths, int position, View v) {
        openMediaPath(paths[position]);
    }

    /**
     * A null path does nothing. An https path opens an ACTION_VIEW intent, which throws
     * ActivityNotFoundException if no installed app handles it; any other path goes to
     * mediaOpener.
     */
    public final void openMessageMedia(ChatHistoryModel item) {
        if (item.getPath() != null) {
            String path = item.getPath();

            if (path.startsWith("https")) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                activity.startActivity(myIntent);
            } else {

                mediaOpener.openMedia(path);
            }
        }
    }

    /**
     * Same routing as openMessageMedia, but for a path already picked from a single image or a
     * split list.
     */
    public final void openMediaPath(String path) {
        if (path != null) {
            if (path.startsWith("https")) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                activity.startActivity(myIntent);
            } else {

                mediaOpener.openMedia(path);
            }
        }
    }


    /**
     * Hides all twenty optional views: four media boxes, four play icons, four message texts, four
     * group holders and four voice players. Time texts, avatars and the date header are not
     * touched here; the header's visibility is set right after in bindMessage.
     */
    public final void hideAllViews(@NonNull MessageViewHolder holder) {
        getRightMediaBox(holder).setVisibility(View.GONE);
        getLeftMediaBox(holder).setVisibility(View.GONE);
        getReceivedMediaBox(holder).setVisibility(View.GONE);
        getSentMediaBox(holder).setVisibility(View.GONE);
        getRightPlayIcon(holder).setVisibility(View.GONE);
        getLeftPlayIcon(holder).setVisibility(View.GONE);
        getSentPlayIcon(holder).setVisibility(View.GONE);
        getReceivedPlayIcon(holder).setVisibility(View.GONE);
        getLeftMessageText(holder).setVisibility(View.GONE);
        getPrimaryMessageText(holder).setVisibility(View.GONE);
        getSecondaryMessageText(holder).setVisibility(View.GONE);
        getRightMessageText(holder).setVisibility(View.GONE);
        getLeftAvatarHolder(holder).setVisibility(View.GONE);
        getRightMessageBoxHolder(holder).setVisibility(View.GONE);
        getLeftMessageBoxHolder(holder).setVisibility(View.GONE);
        getReceiverMessageBoxHolder(holder).setVisibility(View.GONE);
        getLeftVoicePlayer(holder).setVisibility(View.GONE);
        getRightVoicePlayer(holder).setVisibility(View.GONE);
        getSentVoicePlayer(holder).setVisibility(View.GONE);
        getReceivedVoicePlayer(holder).setVisibility(View.GONE);
    }

    /**
     * Walks from the last child down so a removal never shifts a child that is still to be
     * checked. With children [icon, img, img], going forward would remove index 1 and then skip
     * the second image that moved into it. Only ShapeableImageView children are removed; other
     * children of the box stay.
     */
    private void removeAddedImages(LinearLayout box) {
        for (int i = box.getChildCount() - 1; i >= 0; i--) {
            if (box.getChildAt(i) instanceof ShapeableImageView) {
                box.removeViewAt(i);
            }
        }
    }

    /**
     * Sorts a local path for the first id-1 group by substring anywhere in the full path: jpeg,
     * jpg or png shows leftMediaBox and loads the image; mp4 also shows leftPlayIcon; anything
     * else shows the file name in primaryMessageText and leaves the view empty.
     */
    public final void bindOtherMedia(String path, @NonNull MessageViewHolder holder, ShapeableImageView view) {
        // The checks are case-sensitive and look at the whole path, so "PHOTO.JPG" falls through
        // to the file-name branch, while a folder name containing "png" makes any file in it count
        // as an image.
        if (path.contains("jpeg") || path.contains("jpg") || path.contains("png")) {
            getLeftMediaBox(holder).setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                    .asDrawable()
                    .load(path);

            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

            requestBuilderPlaceHolder
                    .into(view);
        } else if (path.contains("mp4")) {
            getLeftMediaBox(holder).setVisibility(View.VISIBLE);
            getLeftPlayIcon(holder).setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                    .asDrawable()
                    .load(path);

            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

            requestBuilderPlaceHolder
                    .into(view);

        } else {

            getPrimaryMessageText(holder).setVisibility(View.VISIBLE);
            // The greedy pattern removes everything up to the last slash, so
            // "/sdcard/docs/report.pdf" becomes "report.pdf"; a path with no slash is unchanged.
            String fileName = path.replaceAll(".*/", "");
            getPrimaryMessageText(holder).setText(fileName);

        }
    }


    /**
     * Same sorting as bindOtherMedia for the continuing id-1 group, using rightMediaBox,
     * rightPlayIcon and leftMessageText.
     */
    public final void bindLowerMedia(String path, @NonNull MessageViewHolder holder, ShapeableImageView view) {
        if (path.contains("jpeg") || path.contains("jpg") || path.contains("png")) {
            getRightMediaBox(holder).setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                    .asDrawable()
                    .load(path);

            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

            requestBuilderPlaceHolder
                    .into(view);
        } else if (path.contains("mp4")) {
            getRightMediaBox(holder).setVisibility(View.VISIBLE);
            getRightPlayIcon(holder).setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                    .asDrawable()
                    .load(path);

            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

            requestBuilderPlaceHolder
                    .into(view);

        } else {

            // The file name goes into leftMessageText, which a description set later in
            // bindMessage overwrites.
            getLeftMessageText(holder).setVisibility(View.VISIBLE);
            String fileName = path.replaceAll(".*/", "");
            getLeftMessageText(holder).setText(fileName);

        }
    }

    /**
     * Same sorting for the first non-1 group, using sentMediaBox and sentPlayIcon; unlike the
     * other three helpers, a non-media file shows its full path in secondaryMessageText rather
     * than only its file name.
     */
    public final void bindSentMedia(String path, @NonNull MessageViewHolder holder, ShapeableImageView view) {
        if (path.contains("jpeg") || path.contains("jpg") || path.contains("png")) {
            getSentMediaBox(holder).setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                    .asDrawable()
                    .load(path);

            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

            requestBuilderPlaceHolder
                    .into(view);
        } else if (path.contains("mp4")) {
            getSentMediaBox(holder).setVisibility(View.VISIBLE);
            getSentPlayIcon(holder).setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                    .asDrawable()
                    .load(path);

            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

            requestBuilderPlaceHolder
                    .into(view);

        } else {
            getSecondaryMessageText(holder).setVisibility(View.VISIBLE);
            getSecondaryMessageText(holder).setText(path);
        }
    }

    /**
     * Same sorting for the continuing non-1 group, using receivedMediaBox, receivedPlayIcon and
     * rightMessageText.
     */
    public final void bindReceivedMedia(String path, @NonNull MessageViewHolder holder, ShapeableImageView view) {
        if (path.contains("jpeg") || path.contains("jpg") || path.contains("png")) {
            getReceivedMediaBox(holder).setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                    .asDrawable()
                    .load(path);

            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

            requestBuilderPlaceHolder
                    .into(view);
        } else if (path.contains("mp4")) {
            getReceivedMediaBox(holder).setVisibility(View.VISIBLE);
            getReceivedPlayIcon(holder).setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(activity.getApplicationContext())
                    .asDrawable()
                    .load(path);

            RequestBuilder requestBuilderPlaceHolder = (RequestBuilder) requestBuilder
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.upload_holder));

            requestBuilderPlaceHolder
                    .into(view);

        } else {
            getRightMessageText(holder).setVisibility(View.VISIBLE);
            String fileName = path.replaceAll(".*/", "");
            getRightMessageText(holder).setText(fileName);
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    /**
     * Parses "HH:mm:ss" and reformats as "hh:mm a" in upper case; with an English default locale,
     * "14:05:00" becomes "02:05 PM". Parsing is lenient by default, so "25:00:00" rolls over to
     * "01:00 AM". A string whose start does not parse is returned unchanged, and callers only pass
     * non-null values.
     */
    public String formatTime(String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            return time;
        }
        DateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        String result = outputFormat.format(date);
        result = result.toUpperCase();
        return outputFormat.format(date).toUpperCase();
    }


    /**
     * Swaps in a new list, clears both last-row fields, and asks RecyclerView to rebind every
     * visible row.
     */
    public void notifyData(List items) {
        this.items = items;
        lastRightModel = null;
        lastLeftModel = null;
        notifyDataSetChanged();
    }


    /**
     * Parses "yyyy-MM-dd" as local midnight. DateUtils.isToday gives "Today"; if adding one day
     * lands on today, the date is yesterday and "Yesterday" is returned; any other date, past or
     * future, is formatted as "dd MMM yyyy" in the default locale. An unparsable string returns
     * null.
     */
    public String formatDate(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        try {
            Date date = inputFormat.parse(inputDate);

            if (DateUtils.isToday(date.getTime())) {
                return "Today";
            } else if (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)) {
                return "Yesterday";
            } else {
                return outputFormat.format(date);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only handed back for a row
        // at the same position; onCreateViewHolder still inflates the same layout for every type.
        return position;
    }


    /**
     * Looks up every view of all four bubble groups once, when the row is created; the adapter
     * reaches them through the static accessors imported at the top of the file.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        /**
         * One play icon per media box, shown only for mp4 files by the matching bind*Media helper.
         */
        public final AppCompatImageView leftPlayIcon, rightPlayIcon, sentPlayIcon, receivedPlayIcon;
        /**
         * Four time texts, one per group, plus the shared date header and four message texts that
         * hold either a description or a file name.
         */
        public final AppCompatTextView leftTimeText, rightTimeText, sentTimeText, receivedTimeText, dateHeader,
                leftMessageText, rightMessageText, primaryMessageText, secondaryMessageText;
        /**
         * One custom voice player per group; bindMessage reads the media player from each to set
         * the adapter's static field.
         */
        public final VoicePlayerView receivedVoicePlayer, sentVoicePlayer, leftVoicePlayer, rightVoicePlayer;
        /**
         * The four group holders that bindMessage switches on, and the four media boxes that
         * receive ShapeableImageViews at bind time.
         */
        public final LinearLayout leftAvatarHolder, rightMessageBoxHolder, receiverMessageBoxHolder,
                leftMessageBoxHolder, leftMediaBox, rightMediaBox, sentMediaBox, receivedMediaBox;
        /**
         * Avatar targets for Glide; in the shown code sentAvatar, receivedAvatar and rightAvatar
         * are loaded, not leftAvatar.
         */
        public CircleImageView leftAvatar,rightAvatar,sentAvatar,receivedAvatar;
        /**
         * Set by the adapter on each bind; may be null.
         */
        public BackPressListener backPressListener;

        /**
         * Every id must exist in chat_history_row_layout, or the field is null and bindMessage
         * throws NullPointerException on first use.
         */
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            dateHeader = itemView.findViewById(R.id.dateHeader);  // Initialize the TextView for the date header
            leftAvatarHolder = itemView.findViewById(R.id.leftAvatarHolder);
            rightMessageBoxHolder = itemView.findViewById(R.id.rightMessageBoxHolder);
            receiverMessageBoxHolder = itemView.findViewById(R.id.receiverMessageBoxHolder);
            leftMessageBoxHolder = itemView.findViewById(R.id.leftMessageBoxHolder);
            leftMessageText = itemView.findViewById(R.id.leftMessageText);
            rightMessageText = itemView.findViewById(R.id.rightMessageText);
            primaryMessageText = itemView.findViewById(R.id.primaryMessageText);
            secondaryMessageText = itemView.findViewById(R.id.secondaryMessageText);
            leftMediaBox = itemView.findViewById(R.id.leftMediaBox);
            rightMediaBox = itemView.findViewById(R.id.rightMediaBox);
            sentMediaBox = itemView.findViewById(R.id.sentMediaBox);
            receivedMediaBox = itemView.findViewById(R.id.receivedMediaBox);
            leftPlayIcon = itemView.findViewById(R.id.leftPlayIcon);
            rightPlayIcon = itemView.findViewById(R.id.rightPlayIcon);
            sentPlayIcon = itemView.findViewById(R.id.sentPlayIcon);
            receivedPlayIcon = itemView.findViewById(R.id.receivedPlayIcon);
            leftTimeText = itemView.findViewById(R.id.leftTimeText);
            rightTimeText = itemView.findViewById(R.id.rightTimeText);
            sentTimeText = itemView.findViewById(R.id.sentTimeText);
            receivedTimeText = itemView.findViewById(R.id.receivedTimeText);
            leftVoicePlayer = itemView.findViewById(R.id.leftVoicePlayer);
            rightVoicePlayer = itemView.findViewById(R.id.rightVoicePlayer);
            sentVoicePlayer = itemView.findViewById(R.id.sentVoicePlayer);
            receivedVoicePlayer = itemView.findViewById(R.id.receivedVoicePlayer);

            leftAvatar = itemView.findViewById(R.id.leftAvatar);
            rightAvatar = itemView.findViewById(R.id.rightAvatar);
            sentAvatar = itemView.findViewById(R.id.sentAvatar);
            receivedAvatar = itemView.findViewById(R.id.receivedAvatar);

            // A View's key listener only receives events while that view has focus.
            itemView.setOnKeyListener((v, keyCode, event) -> onKeyEvent(v, keyCode, event));
        }

        /**
         * Only the release of the back key is consumed, even with no listener set; the press that
         * comes before it is passed on.
         */
        public final boolean onKeyEvent(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (backPressListener != null) {
                    backPressListener.onBackPressed();
                }
                // Returning true indicates that the event has been handled, preventing the default back action.
                return true;
            }
            // Returning false allows the event to be further processed by other listeners or the system.
            return false;
        }

        /**
         * Called from bindMessage, so this holder always carries the adapter's listener from the
         * latest bind.
         */
        public void setBackPressListener(BackPressListener listener) {
            this.backPressListener = listener;
        }

        // Static accessors for the holder's views
        public static AppCompatImageView getLeftPlayIcon(MessageViewHolder holder) {
            return holder.leftPlayIcon;
        }

        /**
         * Accessors return the fields as they are, with no null checks; bindMessage calls them
         * through the static import.
         */
        public static AppCompatImageView getRightPlayIcon(MessageViewHolder holder) {
            return holder.rightPlayIcon;
        }

        public static AppCompatImageView getSentPlayIcon(MessageViewHolder holder) {
            return holder.sentPlayIcon;
        }

        public static AppCompatImageView getReceivedPlayIcon(MessageViewHolder holder) {
            return holder.receivedPlayIcon;
        }

        public static AppCompatTextView getLeftTimeText(MessageViewHolder holder) {
            return holder.leftTimeText;
        }

        public static AppCompatTextView getRightTimeText(MessageViewHolder holder) {
            return holder.rightTimeText;
        }

        public static AppCompatTextView getSentTimeText(MessageViewHolder holder) {
            return holder.sentTimeText;
        }

        public static AppCompatTextView getReceivedTimeText(MessageViewHolder holder) {
            return holder.receivedTimeText;
        }

        public static AppCompatTextView getLeftMessageText(MessageViewHolder holder) {
            return holder.leftMessageText;
        }

        public static AppCompatTextView getRightMessageText(MessageViewHolder holder) {
            return holder.rightMessageText;
        }

        public static AppCompatTextView getPrimaryMessageText(MessageViewHolder holder) {
            return holder.primaryMessageText;
        }

        public static AppCompatTextView getSecondaryMessageText(MessageViewHolder holder) {
            return holder.secondaryMessageText;
        }

        public static VoicePlayerView getLeftVoicePlayer(MessageViewHolder holder) {
            return holder.leftVoicePlayer;
        }

        public static VoicePlayerView getRightVoicePlayer(MessageViewHolder holder) {
            return holder.rightVoicePlayer;
        }

        public static VoicePlayerView getSentVoicePlayer(MessageViewHolder holder) {
            return holder.sentVoicePlayer;
        }

        public static VoicePlayerView getReceivedVoicePlayer(MessageViewHolder holder) {
            return holder.receivedVoicePlayer;
        }

        public static LinearLayout getLeftAvatarHolder(MessageViewHolder holder) {
            return holder.leftAvatarHolder;
        }

        public static LinearLayout getRightMessageBoxHolder(MessageViewHolder holder) {
            return holder.rightMessageBoxHolder;
        }

        public static LinearLayout getReceiverMessageBoxHolder(MessageViewHolder holder) {
            return holder.receiverMessageBoxHolder;
        }

        public static LinearLayout getLeftMessageBoxHolder(MessageViewHolder holder) {
            return holder.leftMessageBoxHolder;
        }

        /**
         * Used on every bind to set both the header's text and its visibility.
         */
        public static AppCompatTextView getDateHeader(MessageViewHolder holder) {
            return holder.dateHeader;
        }

        public static LinearLayout getLeftMediaBox(MessageViewHolder holder) {
            return holder.leftMediaBox;
        }

        public static LinearLayout getRightMediaBox(MessageViewHolder holder) {
            return holder.rightMediaBox;
        }

        public static LinearLayout getSentMediaBox(MessageViewHolder holder) {
            return holder.sentMediaBox;
        }

        public static LinearLayout getReceivedMediaBox(MessageViewHolder holder) {
            return holder.receivedMediaBox;
        }
    }

}
