/*
 * Lists image attachments for a record: entries whose name starts with "http" are loaded with
 * Picasso and titled by the last segment of that name, and the rest show a bitmap already held in
 * memory along with its images_text. The cancel button removes an entry from the shared upload
 * list and, for remote entries, adds a MultipleImageDelete carrying its attachment id to the
 * shared delete list. Both lists belong to the caller, who sees these changes through the same
 * references.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageDelete;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageUpload;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MoreRecylerviewAdapter extends RecyclerView.Adapter<MoreRecylerviewAdapter.Holder> {
    private List<MultipleImageUpload> multiple_image_uploads = new ArrayList<>();
    private List<MultipleImageDelete> multiple_image_delete = new ArrayList<>();
    private LayoutInflater inflater = null;
    private ScaleGestureDetector mScaleGestureDetector;
    private float mScaleFactor = 1.f;
    private Context context;
    private ImageView mImageView;

    public MoreRecylerviewAdapter(Context context, List<MultipleImageUpload> multipleImageUploads, List<MultipleImageDelete> multipleImageDeletes) {
        this.context = context;
        // Both lists are kept by reference, so removals and added delete entries are visible to
        // the caller.
        this.multiple_image_uploads = multipleImageUploads;
        this.multiple_image_delete = multipleImageDeletes;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_uploading_create, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final String finalUrl_image = multiple_image_uploads.get(position).getName();
        if (!TextUtils.isEmpty(finalUrl_image)) {
            // A recycled holder may have been hidden for an entry with an empty name.
            holder.cancel.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
            if (finalUrl_image.startsWith("http")) {
                Picasso.with(context).load(multiple_image_uploads.get(position).getName()).into(holder.image);
                // Takes the text after the last '/', for example ".../dir/photo.jpg" gives
                // "photo.jpg"; a name with no '/' gives lastIndexOf -1, so the whole name is kept.
                String imagename = multiple_image_uploads.get(position).getName().substring(multiple_image_uploads.get(position).getName().lastIndexOf("/") + 1);

                holder.title.setText(imagename);

            } else {
                // A local entry shows its bitmap; without one, the image is cleared.
                if (multiple_image_uploads.get(position).getBitmap_image() != null) {
                    Log.e("imagepaht", "" + multiple_image_uploads.get(position).getImage_path());
                    holder.image.setImageBitmap(multiple_image_uploads.get(position).getBitmap_image());
                    holder.title.setText(multiple_image_uploads.get(position).getImages_text());
                } else {
                    holder.image.setImageBitmap(null);
                    holder.title.setText(multiple_image_uploads.get(position).getImages_text());
                }
            }
        } else {
            // An empty name hides the cancel button, so the cancel handler below never sees an
            // empty name.
            holder.cancel.setVisibility(View.GONE);

            holder.image.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
        }

        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remote images are queued for deletion on the server
                if (finalUrl_image.startsWith("http")) {
                    // Concatenating with "" turns the attachment id into the String the delete
                    // entry takes.
                    String attachmentId = "" + multiple_image_uploads.get(position).getAttachmentsid();
                    MultipleImageDelete delete_tags = new MultipleImageDelete(attachmentId);
                    multiple_image_delete.add(delete_tags);
                }
                // Removes by the position captured at bind time; notifyDataSetChanged then rebinds
                // every row, so each cancel handler captures its new position before the next tap.
                multiple_image_uploads.remove(position);
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return multiple_image_uploads.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView image, cancel;
        TextView title;

        public Holder(final View itemView) {
            super(itemView);
            // Replaces the adapter's context with the item view's context, which the Picasso load
            // in onBindViewHolder then uses.
            context = itemView.getContext();
            title = (TextView) itemView.findViewById(R.id.img_name);
            image = (ImageView) itemView.findViewById(R.id.image_place);
            cancel = (ImageView) itemView.findViewById(R.id.img_cancel);
        }

        }
}
