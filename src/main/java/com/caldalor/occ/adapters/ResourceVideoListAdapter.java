/*
 * Shows a list of YouTube API Video objects as cards in a RecyclerView, each with thumbnail,
 * title, a fixed channel label, relative publish age and duration, and reports card taps through
 * one VideoClickListener. Every row uses one layout and holder class; onBindViewHolder hands each
 * pair to bindVideo, which uses the static timeAgo for the age text and formatDuration for the
 * duration. The holder keeps the bound Video so its click handler, set once at creation, reports
 * the current row after recycling. setOnVideoClickListener must be called before the first tap,
 * because the handler calls the listener without a null check.
 */
package com.caldalor.occ.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoContentDetails;
import com.google.api.services.youtube.model.VideoSnippet;
import com.caldalor.ndakota.R;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private List<Video> videos;
    private VideoClickListener videoClickListener;
    private static final DecimalFormat countFormat = new DecimalFormat("#,###,###");

    public ResourceVideoListAdapter(Activity activity, List<Video> videos) {
        inflater = LayoutInflater.from(activity);
        this.videos = videos;
    }

    /**
     * Describes how long ago the given date was, e.g. "3 weeks".
     */
    public static String timeAgo(Date input) {
        StringBuffer strTime = new StringBuffer();
        long date = 0;
        Date nowd = new Date();
        // days in the current month and in the current year
        int month = 31;
        int yearDays;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and reparsing with a date-only pattern moves now back to local midnight,
            // so the gap is counted from the start of today.
            nowd = df.parse(df.format(new Date()));
            // An input later than that midnight gives a negative gap, which falls into the "0
            // second" branch below.
            date = nowd.getTime() - input.getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTime(nowd);
            // month and yearDays become the real lengths of the current month and year, such as 28
            // or 366.
            month = cal.getActualMaximum(Calendar.DATE);
            yearDays = cal.getActualMaximum(Calendar.DAY_OF_YEAR);
        } catch (Exception e) {
            e.printStackTrace();
            yearDays = 365;
        }
        if (date >= 1000) {
            final long dayTime = 86400000;
            // With yearDays 365, a gap of 400 days gives 400 / 365 = 1, so "1 year".
            long ret = date / (yearDays * dayTime);
            if (ret > 0) {
                strTime.append(ret).append(" year").append(ret > 1 ? "s" : "");
            } else if ((ret = date / (month * dayTime)) > 0) {
                strTime.append(ret).append(" month").append(ret > 1 ? "s" : "");
            } else if ((ret = date / (7 * dayTime)) > 0) {
                strTime.append(ret).append(" week").append(ret > 1 ? "s" : "");
            } else if ((ret = date / (dayTime)) > 0) {
                strTime.append(ret).append(" day").append(ret > 1 ? "s" : "");
            } else if ((ret = date / (60 * 60 * 1000)) > 0) {
                strTime.append(ret).append(" hour").append(ret > 1 ? "s" : "");
            } else if ((ret = date / (60 * 1000)) > 0) {
                strTime.append(ret).append(" minute").append(ret > 1 ? "s" : "");
            } else if ((ret = date / 1000) > 0) {
                strTime.append(ret).append(" second").append(ret > 1 ? "s" : "");
            }
        } else {
            strTime.append("0 second");
        }
        return strTime.toString();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Video video = videos.get(position);
        // The cast holds because onCreateViewHolder builds this holder class for every view type.
        bindVideo((YoutubeFolderListViewHolder) holder, video);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.youtube_view_item, parent, false);
        return new YoutubeFolderListViewHolder(view);
    }

    public void bindVideo(YoutubeFolderListViewHolder holder, Video video) {
        holder.video = video;
        VideoSnippet snippet = video.getSnippet();
        VideoContentDetails contentDetails = video.getContentDetails();
        try {
            DateTime rawDate = snippet.getPublishedAt();
            DateFormat write = new SimpleDateFormat("yyyy-MM-dd");
            // The date-only pattern reads the leading year-month-day of the API timestamp and
            // ignores the rest, so the age counts from the start of that day.
            Date date = write.parse(rawDate.toString());
            holder.mYoutubeTime.setText(timeAgo(date) +" ago");
            // A recycled holder may have hidden the label for an earlier video.
            holder.mYoutubeTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            holder.mYoutubeTime.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
        holder.mYoutubeName.setText(snippet.getTitle());
        // The subtitle is one fixed string resource for every video, not read from the snippet.
        holder.mYoutubeSubName.setText(R.string.channel_title);
        holder.mDuration.setText(formatDuration(contentDetails.getDuration()));
        // Picasso shows the placeholder drawable until the high-resolution thumbnail has loaded
        // into the image view.
        Picasso.with(holder.context)
                .load(snippet.getThumbnails().getHigh().getUrl())
                .placeholder(R.drawable.video_example)
                .into(holder.videoImageView);
    }

    /**
     * Turns an ISO 8601 duration such as PT4M13S into "04:13" (or "hh:mm:ss").
     */
    public String formatDuration(String duration) {
        Calendar cal = new GregorianCalendar();
        try {
            // Patterns are tried in a fixed order: PT4M13S is taken here as 4 minutes 13 seconds,
            // while PT30S fails the first two on the letter after its digits and is taken by the
            // seconds-only one.
            cal.setTime(new SimpleDateFormat("'PT'mm'M'ss'S'").parse(duration));
        } catch (ParseException e1) {
            try {
                // Taken only with all three parts, as in PT1H2M3S.
                cal.setTime(new SimpleDateFormat("'PT'hh'H'mm'M'ss'S'").parse(duration));
            } catch (ParseException e2) {
                try {
                    cal.setTime(new SimpleDateFormat("'PT'ss'S'").parse(duration));
                } catch (ParseException e3) {
                    try {
                        // PT7M, with no seconds, lands here after the seconds-only pattern fails
                        // at its M.
                        cal.setTime(new SimpleDateFormat("'PT'mm'M'").parse(duration));
                    } catch (ParseException e4) {
                        // Shapes that no pattern takes, such as PT1H, PT1H5M or P1DT2H, are added up
                        // part by part from the start of the first day.
                        cal.clear();
                        int[] fields = {Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
                        Matcher part = Pattern.compile("(\\d+)([DHMS])").matcher(duration);
                        while (part.find()) {
                            // Each letter's position in "DHMS" picks the field at the same index,
                            // and its number is added there, so P2DT3H adds two days and three
                            // hours.
                            cal.add(fields["DHMS".indexOf(part.group(2))], Integer.parseInt(part.group(1)));
                        }
                    }
                }
            }
        }

        // Patterns hold no date, so a parsed duration sits on the first day of its year and adds
        // no extra hours below; with the fallback, P2DT3H ends on day 3, giving 3 + 24 * 2 = 51
        // hours.
        cal.setTimeZone(TimeZone.getDefault());
        // A day past the first adds 24 hours.
        int hours = cal.get(Calendar.HOUR_OF_DAY) + 24 * (cal.get(Calendar.DAY_OF_YEAR) - 1);

        String Hours = "";
        String Minutes;
        String Seconds;
        // Hours appear only when nonzero and are padded to two digits, so 1 hour 5 minutes 3
        // seconds becomes "01:05:03" while 4 minutes 13 seconds stays "04:13".
        if (hours > 0) {
            if (String.valueOf(hours).length() == 1) {
                Hours += "0" + hours;

            } else {
                Hours += hours;

            }
            Hours += ":";

        }

        if (String.valueOf(cal.get(Calendar.MINUTE)).length() == 1) {
            Minutes = Hours + "0" + cal.get(Calendar.MINUTE);
        } else {
            Minutes = Hours + cal.get(Calendar.MINUTE);
        }
        Minutes += ":";
        if (String.valueOf(cal.get(Calendar.SECOND)).length() == 1) {
            Seconds = Minutes + "0" + cal.get(Calendar.SECOND);
        } else {
            Seconds = Minutes + cal.get(Calendar.SECOND);
        }
        return Seconds;

    }

    public void setOnVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public interface VideoClickListener {
        void onVideoClick(Video video);
    }

    /**
     * Inner rather than static, so the click handler reads the adapter's listener at tap time;
     * context is the row's own and feeds Picasso.
     */
    public class YoutubeFolderListViewHolder extends RecyclerView.ViewHolder {

        public final Context context;
        public Video video;

        @BindView(R.id.youtubeimageView)
        ImageView videoImageView;
        @BindView(R.id.youtubefoldername)
        TextView mYoutubeName;
        @BindView(R.id.youtubefoldersubname)
        TextView mYoutubeSubName;
        @BindView(R.id.youtubefoldertime)
        TextView mYoutubeTime;
        @BindView(R.id.youtubelistcardview)
        CardView mCardView;
        @BindView(R.id.Youtube_duration)
        TextView mDuration;

        public YoutubeFolderListViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            ButterKnife.bind(this, itemView);
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoClickListener.onVideoClick(video);
                }
            });

        }
    }
}
