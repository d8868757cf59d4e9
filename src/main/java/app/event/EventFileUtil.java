/*
 * Writes events as JSON files into a directory and lists them back. writeEventFile names each file
 * from the event's formatted timestamp plus a three-digit index, which is one above the count of
 * files that countEventFiles finds with the same prefix. listEventFiles returns only event files
 * that are not writable. Both public methods are synchronized on the class, so the
 * count-then-write step does not interleave with another caller in this process.
 */
package app.event;

import io.repro.android.m_2;
import io.repro.android.z_2;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Event2をファイルに書き出し、一覧するためのユーティリティクラス。
 */
public class EventFileUtil {

    private static int countEventFiles(final Event2 event, File dir) {

        String[] files = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The prefix is built the same way as the file name in writeEventFile, so only
                // files with the same timestamp are counted.
                return name.startsWith("event_" + z_2.a(event.getTrackedAt()) + "_");
            }
        });

        int count = 0;
        // dir.list returns null on an I/O error, and that case counts as zero files.
        if (files != null) {
            count = files.length;
        }

        return count;
    }

    /**
     * 指定されたDirから書き込み不可のイベントファイルを列挙します。
     *
     * @return ファイルの配列。Dirがnullか存在しない場合はnull
     */
    public static synchronized File[] listEventFiles(File dir) {
        if (dir == null || !dir.exists()) {
            m_2.c("EventFileUtil: The specified directory is null or non-existent.");
            return null;
        }

        return dir.listFiles(
                new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        // Files that can still be written are excluded, as are names without the
                        // event_ prefix.
                        return !file.canWrite() && file.getName().startsWith("event_");
                    }
                }
        );
    }

    /**
     * 引数のイベントをファイルに出力します。
     *
     * @param event Eventオブジェクト。nullの場合は何もしません。
     * @param dir 出力先のDir。nullか存在しない場合は何もしません。
     */
    public static synchronized void writeEventFile(Event2 event, File dir) {

        if (event == null) {
            m_2.c("EventFileUtil: The event must not be null.");
            return;
        }
        if (dir == null || !dir.exists()) {
            m_2.c("EventFileUtil: The destination directory for the event file does not exist or null.");
            return;
        }

        // With two files already present for this timestamp the index is 3, so the file name ends
        // in _003.json.
        int fileCount = countEventFiles(event,dir) + 1;
        // At most 999 files can exist per timestamp; further events with that timestamp are not
        // written.
        if (fileCount > 999) {
            m_2.c("EventFileUtil: Reached maximum number of files.");
            return;
        }

        String file = String.format(
                Locale.US,
                "event_%s_%s.json",
                z_2.a(event.getTrackedAt()),
                String.format(Locale.US, "%03d", fileCount)
        );

        JSONObject eventJson = event.toJson();
        File eventFile = new File(dir, file);
        try {
            // A write failure is caught here and not rethrown, so the caller cannot tell that the
            // event was not stored.
            z_2.a(eventJson, eventFile, true);
        } catch (IOException e) {
            m_2.c("EventFileUtil: Failed to write an event file.", e);
        }
    }
}
