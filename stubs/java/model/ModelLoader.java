package model;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;

import cache.Options2;

/**
 * Stand-in for Glide's public com.bumptech.glide.load.model.ModelLoader in the form the library
 * copy engine.cache.DataCacheGenerator uses: it takes the copy's cache.Options2 instead of Glide's
 * Options.
 */
public interface ModelLoader<Model, Data> {
    LoadData<Data> buildLoadData(File model, int width, int height, Options2 options);

    final class LoadData<Data> {
        public final DataFetcher<Data> fetcher;

        public LoadData(DataFetcher<Data> fetcher) {
            this.fetcher = fetcher;
        }
    }
}
