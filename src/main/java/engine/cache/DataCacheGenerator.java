/*
 * Looks for source data already in the disk cache and starts a fetcher on the first cached file
 * that some loader can read. Each startNext call walks pairs of (cache key, registered resource
 * class) and builds a DataCacheKey for each. It looks that key up in the disk cache, and on a hit
 * tries the model loaders for File in turn. The indices and loader list live in fields, so a later
 * call resumes where the last one stopped. Fetcher results return through onDataReady and
 * onLoadFailed, which pass them to cb tagged as RESOURCE_DISK_CACHE.
 */
package engine.cache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.Key;

import cache.Transformation;
import model.ModelLoader;

import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {
    public File cacheFile;
    public final DecodeHelper<?> helper;
    public final DataFetcherGenerator.FetcherReadyCallback cb;
    /**
     * Starts at -1 so the first increment in startNext selects class 0 of source 0.
     */
    public int dataClassIndex = -1;
    public int sourceIndex;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    public Key sourceKey;
    /**
     * Read by cancel without a lock; volatile makes the latest assignment from startNext visible
     * to other threads.
     */
    public volatile ModelLoader.LoadData<?> loadData;
    public DataCacheKey currentKey;

    public DataCacheGenerator(final DecodeHelper<?> helperForDataCache, FetcherReadyCallback cb) {
        this.helper = helperForDataCache;
        this.cb = cb;
    }

    @Override // engine.cache.DataFetcherGenerator
    public void cancel() {
        // Copied to a local so the null check and cancel act on the same object even if the field
        // is replaced meanwhile.
        ModelLoader.LoadData<?> loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher.DataCallback
    public void onDataReady(Object data) {
        this.cb.onDataFetcherReady(this.sourceKey, data, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, this.currentKey);
    }

    @Override // com.bumptech.glide.load.data.DataFetcher.DataCallback
    public void onLoadFailed(Exception e) {
        this.cb.onDataFetcherFailed(this.currentKey, e, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    @Override // engine.cache.DataFetcherGenerator
    public boolean startNext() {
        Key currentKey;
        try {
            boolean started;
            int sourceBound;
            List<Key> cacheKeysForIndex = this.helper.getCacheKeys();
            if (cacheKeysForIndex.isEmpty()) {
                return false;
            }
            List<Class<?>> caches = this.helper.getRegisteredResourceClasses();
            if (caches.isEmpty()) {
                // With no registered resource classes, a File target gives false instead of the
                // exception below.
                if (File.class.equals(this.helper.transcodeClass)) {
                    return false;
                }
                throw new IllegalStateException("Failed to find any load path from " + this.helper.model.getClass() + " to " + this.helper.transcodeClass);
            }
            while (true) {
                // First finish the loaders left over from the last cache hit, before moving to the
                // next key and class pair.
                if (this.modelLoaders != null && this.modelLoaderIndex < this.modelLoaders.size()) {
                    this.loadData = null;
                    started = false;
                    // try the remaining loaders for the cached file until one can start
                    while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                        sourceBound = this.modelLoaderIndex;
                        this.modelLoaderIndex = sourceBound + 1;
                        this.loadData = this.modelLoaders.get(sourceBound).buildLoadData(this.cacheFile, this.helper.width, this.helper.height, this.helper.options);
                        // A loader counts only if it built load data and a load path exists for
                        // its data class. If every loader fails, false is returned, and the next
                        // call moves on to a new pair because modelLoaderIndex now equals the list
                        // size.
                        if (this.loadData != null && this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                            this.loadData.fetcher.loadData(this.helper.priority, this);
                            started = true;
                        }
                    }
                    return started;
                }
                // Class index runs fastest: with 2 keys and 3 classes the pairs are (0,0), (0,1),
                // (0,2), (1,0), (1,1), (1,2), then false.
                this.dataClassIndex++;
                if (this.dataClassIndex >= caches.size()) {
                    this.sourceIndex++;
                    if (this.sourceIndex >= cacheKeysForIndex.size()) {
                        return false;
                    }
                    this.dataClassIndex = 0;
                }
                currentKey = cacheKeysForIndex.get(this.sourceIndex);
                final Class<?> cls = caches.get(this.dataClassIndex);
                final Transformation<?> transformationFor = this.helper.getTransformation(cls);
                this.currentKey = new DataCacheKey(this.helper.glideContext.arrayPool, currentKey, this.helper.signature, this.helper.width, this.helper.height, transformationFor, cls, this.helper.options);
                this.cacheFile = ((Engine.LazyDiskCacheProvider) this.helper.diskCacheProvider).getDiskCache().get(this.currentKey);
                if (this.cacheFile != null) {
                    // The plain key is kept for onDataReady, while currentKey, the full cache key,
                    // goes to both callbacks.
                    this.sourceKey = currentKey;
                    this.modelLoaders = this.helper.glideContext.getRegistry().getModelLoaders(this.cacheFile);
                    this.modelLoaderIndex = 0;
                }
            }
        } finally {
        }
    }
}
