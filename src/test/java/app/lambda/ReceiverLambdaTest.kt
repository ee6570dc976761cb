/*
 * Checks that the Row resolved from Koin wraps the same RowSource instance that Koin holds as a
 * single. It relies on the application having started Koin under Robolectric, and stops Koin after
 * each test.
 */
package app.lambda

import app.model.Row
import app.model.model.RowSource
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReceiverLambdaTest {
    @After fun tearDown() = stopKoin()

    @Test fun rowWrapsRegisteredSource() {
        val koin = KoinContextHandler.get()
        assertSame(koin.get<RowSource>(), koin.get<Row>().source)
    }
}
