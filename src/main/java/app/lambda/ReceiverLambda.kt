package app.lambda

import app.model.Row
import app.model.model.RowSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition: resolves a RowSource from the scope and wraps it in a Row; the parameters are not used.
object ReceiverLambda: Function2<Scope,DefinitionParameters,Row> {
  override fun invoke(receiver: Scope,it: DefinitionParameters): Row {
    // Resolution throws if the scope has no unqualified RowSource definition.
    return Row(receiver.get<RowSource>())
  }
}
