package app.encoding;

final class CharEncoder extends BaseEncoder {
  @Override
  public void encode(SymbolReader symbols) {
    StringBuilder encoded = new StringBuilder();

    while (symbols.hasNext()) {
      char c = symbols.next();
      symbols.position++;
      appendSymbol(c, encoded);

      if (encoded.length() % 3 == 0) {
        encodeBlock(symbols, encoded);
        if (CodeUtils.lookAhead(symbols.data(), symbols.position, CharEncoder.this.blockSize()) != CharEncoder.this.blockSize()) {
          symbols.setStatus(0);
          break;
        }
      }
    }
    flush(symbols, encoded);
  }

  @Override
  int appendSymbol(char symbol, StringBuilder encoder) {
    switch(symbol) {
    case '\r':
      encoder.append('\u0000');
      return 1;
    case '*':
      encoder.append('\u0001');
      return 1;
    case '>':
      encoder.append('\u0002');
      return 1;
    case ' ':
      encoder.append('\u0003');
      return 1;
    default:
      if (symbol >= '0' && symbol <= '9') {
        encoder.append((char)(symbol - '0' + 4));
      }
      else if (symbol >= 'A' && symbol <= 'Z') {
        encoder.append((char)(symbol - 'A' + 14));
      }
      else {
        CodeUtils.checkChar(symbol);
      }
      return 1;
    }
  }

  @Override
  public int blockSize() {
    return 3;
  }

  @Override
  void flush(SymbolReader symbols, StringBuilder encoder) {
    symbols.finish();

    int lookAheadTest = symbols.getBounds().getSecond() - symbols.getOffset();
    int codewords = encoder.length();
    symbols.position -= codewords;

    // Write the 0xFE codeword unless at most one symbol is left on both counts
    if (symbols.remaining() > 1 ||
        lookAheadTest > 1   ||
        symbols.remaining() != lookAheadTest) {

      symbols.writeChar('\u00fe');
    }

    if (symbols.getStatus() < 0) {
      symbols.setStatus(0);
    }
  }
}
