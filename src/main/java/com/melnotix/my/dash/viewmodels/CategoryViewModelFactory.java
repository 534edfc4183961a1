package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.CategoryRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Produces CategoryViewModel. A new instance is built on each get() call.
 */
public final class CategoryViewModelFactory implements d_2<CategoryViewModel> {
  private final a_2<CategoryRepository> categoryRepositoryProvider;

  public CategoryViewModelFactory(
      a_2<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  public static CategoryViewModelFactory create(
      a_2<CategoryRepository> categoryRepositoryProvider) {
    return new CategoryViewModelFactory(categoryRepositoryProvider);
  }

  @Override
  public CategoryViewModel get() {
    // The repository is fetched on each call and never held directly.
    return new CategoryViewModel(categoryRepositoryProvider.get());
  }
}
