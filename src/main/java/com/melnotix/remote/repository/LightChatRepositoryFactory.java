/*
 * Supplies LightChatRepository to the injection graph, built around an IrisUploadApi taken from
 * the one stored provider.
 */
package com.melnotix.remote.repository;

import api.IrisUploadApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Makes a new LightChatRepository per get() call, wrapping whatever IrisUploadApi
 * apiProvider returns.
 */
public final class LightChatRepositoryFactory implements Factory<LightChatRepository> {
  private final Provider<IrisUploadApi> apiProvider;

  public LightChatRepositoryFactory(Provider<IrisUploadApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static LightChatRepositoryFactory newInstance(Provider<IrisUploadApi> apiProvider) {
    return new LightChatRepositoryFactory(apiProvider);
  }

  @Override
  public LightChatRepository get() {
    // Nothing is cached, so two calls produce two repositories even when the provider returns the
    // same IrisUploadApi.
    return new LightChatRepository(apiProvider.get());
  }
}
