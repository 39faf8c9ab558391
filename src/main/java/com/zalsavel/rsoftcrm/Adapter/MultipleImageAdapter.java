/*
 * Backs a list of image attachments, each row showing a thumbnail, a name and a cancel button.
 * Items whose name starts with "http" count as already uploaded: Picasso loads them from that
 * address, and the row shows the last path segment as the name. Other items show a bitmap held in
 * memory, with their stored text. Pressing cancel removes the item from the shared upload list.
 * For an uploaded item it also appends a delete request carrying the attachment id to the shared
 * delete list. Both lists are the caller's own objects, so the caller sees these changes.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageDelete;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageUpload;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MultipleImageAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;
    private Context context;
    private ScaleGestureDetector mScaleGestureDetector;
    private float mScaleFactor = 1.0f;
    private ImageView mImageView;
    private List<MultipleImageUpload> multiple_image_uploads = new ArrayList<>();
    private List<MultipleImageDelete> multiple_image_delete = new ArrayList<>();

    public MultipleImageAdapter(Context context, List<MultipleImageUpload> image_multiple, List<MultipleImageDelete> multipleImageDeletes)
    {
        this.context = context;
        this.multiple_image_uploads = image_multiple;
        this.multiple_image_delete = multipleImageDeletes;
    }

    @Override
    public int getCount()
    {

        // Counts every item, including ones with an empty name, which get a row with its contents
        // hidden.
        return multiple_image_uploads.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Holder holder;
        // Fetched on every call, though it is used only when no recycled view is given.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) // if it's not recycled, initialize some attributes
        {
            convertView = inflater.inflate(R.layout.image_uploading_create, null);
            holder = new Holder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_place);
            holder.cancel = (ImageView) convertView.findViewById(R.id.img_cancel);
            holder.title = (TextView) convertView.findViewById(R.id.img_name);
            // Keeps the holder on the view so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (Holder) convertView.getTag();
        }

        // A null or empty name hides all three views in the row.
        final String finalUrl_image = multiple_image_uploads.get(position).getName();
        if(!TextUtils.isEmpty(finalUrl_image))
        {
            // A recycled row may have been hidden for an item with an empty name.
            holder.cancel.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
            // Any name beginning with "http" counts as a remote file.
            if(finalUrl_image.startsWith("http"))
            {
                Picasso.with(context)
                        .load(multiple_image_uploads.get(position).getName())
                        .into(holder.image);
                // Keeps the text after the last slash: for ".../files/a.jpg" that is "a.jpg". A
                // name without a slash is shown whole, since lastIndexOf gives -1 and the
                // substring starts at 0.
                String name_text = multiple_image_uploads.get(position).getName().substring(multiple_image_uploads.get(position).getName().lastIndexOf("/") + 1);
                holder.title.setText(name_text);

            }
            else
            {
                if(multiple_image_uploads.get(position).getBitmap_image()!=null)
                {
                    Log.e("imagepaht",""+multiple_image_uploads.get(position).getImage_path());
                    holder.image.setImageBitmap(multiple_image_uploads.get(position).getBitmap_image());
                    holder.title.setText(multiple_image_uploads.get(position).getImages_text());
                }
                else
                {
                    // Clears any image left from a recycled row when this item has no bitmap.
                    holder.image.setImageBitmap(null);
                    holder.title.setText(multiple_image_uploads.get(position).getImages_text());
                }
            }
        }
        else
        {
            holder.cancel.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
        }
        // The listener is rebuilt on each bind and captures this bind's position and name.
        holder.cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only remote items have a server-side attachment to delete; local ones are simply
                // dropped.
                if(finalUrl_image.startsWith("http"))
                {
                    // Concatenation with "" converts the attachment id to a String for the
                    // request.
                    String attachmentId = ""+multiple_image_uploads.get(position).getAttachmentsid();
                    MultipleImageDelete imageDelete = new MultipleImageDelete(attachmentId);
                    multiple_image_delete.add(imageDelete);

                }
                // Removing shifts later items down one place; notifyDataSetChanged rebinds the
                // rows, so each cancel listener captures its new position.
                multiple_image_uploads.remove(position);
                notifyDataSetChanged();

            }
        });

        return convertView;
    }

    @SuppressWarnings("unused")
    private class Holder
    {
        ImageView image;
        ImageView cancel;
        TextView title;
    }

    private Uri getImageUri(Context context, Bitmap images)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        images.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String imagePath = MediaStore.Images.Media.insertImage(context.getContentResolver(), images, "Title", null);
        return Uri.parse(imagePath);
    }

}
