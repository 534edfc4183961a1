/*
 * Declares asynchronous lookup and insert of auth records by user id.
 */
package app.chat.dao;

import com.calravia.chat.models.CCAuth;

import io.reactivex.rxjava3.core.Single;

public interface AuthDao {
    Single<CCAuth> findByUserId(String userId);

    Single<Long> insert(CCAuth auth);
}
