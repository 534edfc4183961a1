/*
 * Supplies CategoryViewModel instances to the injection framework. Each view model is built from a
 * CategoryRepository that the stored provider hands out at the moment it is requested.
 */
package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.CategoryRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class CategoryViewModelFactory implements Factory<CategoryViewModel> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public CategoryViewModelFactory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  public static CategoryViewModelFactory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new CategoryViewModelFactory(categoryRepositoryProvider);
  }

  @Override
  public CategoryViewModel get() {
    // The provider is asked again on every call, so the repository is resolved when a view model
    // is made, not when the factory is built.
    return new CategoryViewModel(categoryRepositoryProvider.get());
  }
}
