grammar D;

options {
  output = AST;
  ASTLabelType = CommonTree;
}

@header {package mclib.Libs;}
@lexer::header {package mclib.Libs;}

// Entry point: one expression covering the whole input.
program
  : expr EOF!
  ;

// + and - bind looser than * and /; both levels are left-associative.
expr
  : term (('+' | '-')^ term)*
  ;

term
  : atom (('*' | '/')^ atom)*
  ;

atom
  : NUMBER
  | '('! expr ')'!
  ;

NUMBER
  : ('0'..'9')+ ('.' ('0'..'9')+)?
  ;

WS
  : (' ' | '\t' | '\r' | '\n')+ { skip(); }
  ;
