/*
 * Declares storage for NuAuthAccount records: lookup with or without a user id, a list of all
 * accounts, a Single of accounts to migrate, and a full delete.
 */
package com.melnotix.model.room.dao;

import com.melnotix.model.auth.NuAuthAccount;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface NuAuthDao extends BaseDao<NuAuthAccount> {
    NuAuthAccount getNuAuthAccount();

    NuAuthAccount getNuAuthAccount(String userId);

    Single<List<NuAuthAccount>> getMigrateNuAuthAccount();

    List<NuAuthAccount> getNuAuthAccounts();

    void deleteAll();
}
