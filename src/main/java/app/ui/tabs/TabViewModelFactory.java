package app.ui.tabs;

import app.dispatch.HomeTabsRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class TabViewModelFactory implements ViewModelProvider.Factory {
    public final boolean enabled;
    public final HomeTabsRepository repository;

    public TabViewModelFactory(final boolean enabled, final HomeTabsRepository repository) {
        this.enabled = enabled;
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        // modelClass is ignored. Every request gets a TabsViewModel, so asking for any other class
        // fails where the result is used.
        return (T) new TabsViewModel(this.enabled, this.repository);
    }
}
