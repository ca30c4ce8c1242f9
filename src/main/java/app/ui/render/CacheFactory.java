/*
 * Supplies one of three objects chosen by the kind fixed at construction: a new OverscrollConfig
 * for 0, the result of AssistantTool.CodeInterpreter.a() for 1, and for any other kind a
 * RealDiskCache in a coil3_disk_cache folder under the temp directory.
 */
package app.ui.render;

import android.os.StatFs;

import cache.DiskCache;
import cache.RealDiskCache;
import com.aallam.openai.api.assistant.AssistantTool;
import fs.FilePath;
import fs.FileStore;
import functions.Supplier;
import ranges.Ranges;

import java.io.File;

public final class CacheFactory implements Supplier {
    public final int kind;

    public CacheFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new OverscrollConfig();
            case 1:
                return AssistantTool.CodeInterpreter.a();
            default:
                DiskCache.Builder builder = new DiskCache.Builder();
                FilePath directory = FileStore.TEMP_DIRECTORY.resolve("coil3_disk_cache");
                double percent = builder.maxSizePercent;
                long maxSize = 0;
                // A percent of zero or less skips the disk query and leaves the size at zero.
                if (percent > 0.0d) {
                    try {
                        File file = directory.toFile();
                        // The folder is created first because StatFs needs an existing path; the
                        // mkdir result is ignored, so an existing folder is fine.
                        file.mkdir();
                        StatFs statFs = new StatFs(file.getAbsolutePath());
                        // The size is the fraction times the volume's total bytes (block count
                        // times block size), clamped to the builder's bounds; for example, 0.02 of
                        // 100 GB gives 2 GB before clamping.
                        maxSize = Ranges.coerceIn((long) (percent * (statFs.getBlockCountLong() * statFs.getBlockSizeLong())), builder.minimumMaxSizeBytes, builder.maximumMaxSizeBytes);
                    } catch (Exception unused) {
                        // Any failure here, such as StatFs rejecting the path, falls back to the
                        // builder's minimum size.
                        maxSize = builder.minimumMaxSizeBytes;
                    }
                }
                return new RealDiskCache(maxSize, builder.cleanupContext, builder.fileSystem, directory);
        }
    }
}
