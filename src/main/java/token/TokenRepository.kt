package token

import credentials.TokenManager

/**
 * Repository over the component's single TokenManager; the dashboard and account view models
 * each get their own copy.
 */
class TokenRepository(val tokenManager: TokenManager)
