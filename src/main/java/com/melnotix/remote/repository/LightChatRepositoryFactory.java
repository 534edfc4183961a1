package com.melnotix.remote.repository;

import api.IrisUploadApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Makes a new LightChatRepository per get() call, wrapping whatever IrisUploadApi
 * notificationProvider returns.
 */
public final class LightChatRepositoryFactory implements Factory<LightChatRepository> {
  private final Provider<IrisUploadApi> notificationProvider;

  public LightChatRepositoryFactory(Provider<IrisUploadApi> notificationProvider) {
    this.notificationProvider = notificationProvider;
  }

  public static LightChatRepositoryFactory newInstance(Provider<IrisUploadApi> notificationProvider) {
    return new LightChatRepositoryFactory(notificationProvider);
  }

  @Override
  public LightChatRepository get() {
    return new LightChatRepository(notificationProvider.get());
  }
}
