#!/usr/bin/env bash
# Mirrors <src> into <out> as symbolic links, leaving out the files named in <list> (one path a
# line, relative to <src>): the one list of files that do not compile yet. Both kotlinc and javac
# build <out>, so the list holds for Java and Kotlin alike.
# Usage: sources.sh <src> <out> <list>
set -euo pipefail
src=$1 out=$2 list=$3
rm -rf "$out" && mkdir -p "$out"
declare -A skip=()
while read -r f; do [ -n "$f" ] && skip[$f]=1; done <<< "$(tr ' \t' '\n\n' <<< "$list")"
n=0
while IFS= read -r -d '' f; do
  rel=${f#"$src"/}
  [ -n "${skip[$rel]:-}" ] && continue
  mkdir -p "$out/$(dirname "$rel")" && ln -s "$f" "$out/$rel" && n=$((n + 1))
done < <(find "$src" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
echo "sources: $n files built, $(( ${#skip[@]} )) not yet"
